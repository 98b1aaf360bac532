/*
 * Exercises Applet with stub keyboard input and WorldHolder steps. It checks that render draws the
 * red ground line at the window's bottom edge and that A, D and W move the ball relative to where
 * it rests. The ball is found by scanning the world's bodies rather than through the applet's
 * fields.
 */
package com.zenvono.trebuchet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyType;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.Display;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;

/**
 * Runs the game as its container does, one frame being update with the keys then the world step
 * of render; the display gives the OpenGL context that the ball's sprite needs.
 */
public class AppletTest {

    private final Set<Integer> keysHeld = new HashSet<Integer>();
    /**
     * isKeyPressed removes the code, so each added key reads true for one frame only.
     */
    private final Set<Integer> keysPressed = new HashSet<Integer>();
    private Applet applet;
    private AppGameContainer container;

    @BeforeClass
    public static void openDisplay() throws Exception {
        Display.create();
    }

    @AfterClass
    public static void closeDisplay() {
        Display.destroy();
    }

    @Before
    public void start() throws Exception {
        final Input keys = new Input(0) {
            @Override
            public boolean isKeyDown(int code) {
                return keysHeld.contains(code);
            }

            @Override
            public boolean isKeyPressed(int code) {
                return keysPressed.remove(code);
            }
        };
        applet = new Applet();
        container = new AppGameContainer(applet) {
            @Override
            public Input getInput() {
                return keys;
            }
        };
        applet.init(container);
    }

    private void frames(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            applet.update(container, 16);
            WorldHolder.step();
        }
    }

    private Body ball() {
        // Takes the first DYNAMIC body in the world's list as the ball; any body ahead of it in
        // the list is skipped.
        Body body = WorldHolder.get().getBodyList();
        while (body.getType() != BodyType.DYNAMIC) {
            body = body.getNext();
        }
        return body;
    }

    /**
     * Returns the displacement from the position the ball settles at after 300 frames, so the
     * result does not depend on the starting x. For example, a rest x of 5.0 and 5.8 after 30 held
     * frames gives 0.8, which passes the 0.5 m check for D.
     */
    private float xAfterHolding(int key) throws Exception {
        frames(300);
        float rest = ball().getPosition().x;
        keysHeld.add(key);
        frames(30);
        return ball().getPosition().x - rest;
    }

    @Test
    public void renderDrawsTheRedGroundLineAtTheGroundsCentreHeight() throws Exception {
        final List<Float> redLines = new ArrayList<Float>();
        // A 500 by 200 Graphics whose drawLine records both y ends of each line drawn in red, so
        // the test sees where the ground line lands.
        applet.render(container, new Graphics(500, 200) {
            @Override
            public void drawLine(float x1, float y1, float x2, float y2) {
                if (getColor().equals(Color.red)) {
                    redLines.add(y1);
                    redLines.add(y2);
                }
            }
        });
        // The ground's centre is on the world floor, the bottom edge of the 200 pixel window.
        assertEquals(Arrays.asList(200f, 200f), redLines);
    }

    @Test
    public void dMovesRight() throws Exception {
        assertTrue(xAfterHolding(Input.KEY_D) > 0.5f);
    }

    @Test
    public void aMovesLeftFromRestOnTheGround() throws Exception {
        assertTrue(xAfterHolding(Input.KEY_A) < -0.5f);
    }

    @Test
    public void wLifts() throws Exception {
        frames(300);
        float rest = ball().getPosition().y;
        // A single press, then 10 frames; the ball must rise more than 0.5 m above its resting
        // height.
        keysPressed.add(Input.KEY_W);
        frames(10);
        assertTrue(ball().getPosition().y > rest + 0.5f);
    }
}
