/*
 * Drives Applet through its update and the world step with stub keyboard input. The tests check
 * how held and pressed keys move the ball, that touching the target prints a message, and that the
 * walls and roof bound the ball. Each test gets a fresh Applet and container from start, while the
 * key sets are fields read by every frame of that test.
 */
package com.zenvono.trebuchet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.Display;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Input;

/**
 * Runs the game as its container does, one frame being update with the keys then the world step
 * of render; the display gives the OpenGL context that the ball's sprite needs.
 */
public class AppletTest {

    private final Set<Integer> keysHeld = new HashSet<Integer>();
    /**
     * One-shot presses: isKeyPressed removes the code, so an added key reads true exactly once,
     * like a single press.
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
        // The container hands the stub Input to the applet, so update reads the key sets instead
        // of the real keyboard.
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
            // Each frame passes 16 ms as the delta.
            applet.update(container, 16);
            WorldHolder.step();
        }
    }

    private Body ball() {
        return applet.projectile.getFixture().getBody();
    }

    /**
     * Keys stay held after this returns; the ball's x is read after 30 frames.
     */
    private float xAfterHolding(int... keys) throws Exception {
        for (int key : keys) {
            keysHeld.add(key);
        }
        frames(30);
        return ball().getPosition().x;
    }

    @Test
    public void dMovesRight() throws Exception {
        assertTrue(xAfterHolding(Input.KEY_D) > 6);
    }

    @Test
    public void aMovesLeft() throws Exception {
        assertTrue(xAfterHolding(Input.KEY_A) < 4);
    }

    @Test
    public void dWinsWhenBothAreHeld() throws Exception {
        assertTrue(xAfterHolding(Input.KEY_A, Input.KEY_D) > 6);
    }

    @Test
    public void wJumpsFromTheGroundOnly() throws Exception {
        // 300 frames first let the ball settle on the ground before the jump.
        frames(300);
        keysPressed.add(Input.KEY_W);
        frames(1);
        assertTrue(ball().getLinearVelocity().y > 10);

        frames(10);
        float inAir = ball().getLinearVelocity().y;
        keysPressed.add(Input.KEY_W);
        // Only update runs here, without a step, so an unchanged velocity (tolerance zero) shows
        // that the second press was ignored in the air.
        applet.update(container, 16);
        assertEquals(inAir, ball().getLinearVelocity().y, 0.0f);
    }

    @Test
    public void hitTargetIsPrintedWhenTheBallReachesIt() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The target's half-width is 1 m, so its left face is at centre minus 1.
        float targetLeft = applet.target.getFixture().getBody().getPosition().x - 1;
        frames(300);
        keysHeld.add(Input.KEY_D);
        // Autoflush makes each println reach the buffer at once, so the loop below stops on the
        // first frame that prints.
        System.setOut(new PrintStream(printed, true));
        try {
            for (int i = 0; i < 600 && printed.size() == 0; i++) {
                frames(1);
            }
        } finally {
            // Restored in finally so that a failure does not leave System.out captured for later
            // tests.
            System.setOut(out);
        }
        assertEquals("Hit Target", printed.toString().trim());
        // Pushed right, the ball only gains x, so the first print comes as it touches the target.
        assertEquals(targetLeft, ball().getPosition().x + 1, 0.1f);
    }

    @Test
    public void wallsAndRoofKeepTheBallInView() throws Exception {
        assertTrue(xAfterHolding(Input.KEY_A) > 1 - 0.05f);
        frames(300);
        assertTrue(ball().getPosition().x > 1 - 0.05f);

        keysHeld.clear();
        // With keys cleared, the ball is flung up and right. Its highest x over 120 frames must
        // lie between 48 and 49, and its highest y between 18 and 19, each with 0.05 m slack
        // above, so the right wall and roof stop it.
        ball().setLinearVelocity(new Vec2(60, 30));
        float maxX = 0;
        float maxY = 0;
        for (int i = 0; i < 120; i++) {
            frames(1);
            maxX = Math.max(maxX, ball().getPosition().x);
            maxY = Math.max(maxY, ball().getPosition().y);
        }
        assertTrue(maxX > 48 && maxX < 49 + 0.05f);
        assertTrue(maxY > 18 && maxY < 19 + 0.05f);
    }
}
