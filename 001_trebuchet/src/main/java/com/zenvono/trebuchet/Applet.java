/*
 * Runs a Slick2D game on top of a JBox2D physics world. init builds the shared world and its
 * boundary, loads the projectile and target, and then publishes both to WorldHolder's static
 * fields. update turns keyboard input into forces and impulses on the projectile. render advances
 * the physics by one fixed step before it draws. Because stepping happens once per rendered frame,
 * simulation speed follows the frame rate, which is capped at 60, rather than delta.
 */
package com.zenvono.trebuchet;

import com.zenvono.trebuchet.actors.Projectile;
import com.zenvono.trebuchet.actors.Target;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.BasicGame;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;

public class Applet extends BasicGame {

    Projectile projectile;
    Target target;

    public Applet() {
        super("Trebuchet");
    }

    @Override
    public void init(GameContainer container) throws SlickException {

        // This must come before projectile.load, which creates its body through WorldHolder.get(),
        // and before any jump, which asks the boundary built here.
        WorldHolder.create();
        projectile = new Projectile();
        projectile.load();

        target = new Target();
        target.load();
         
        // The contact listener reads these static fields during each step, so they are set here,
        // before the first render.
        WorldHolder.projectile = projectile;
        WorldHolder.target = target;
    }

    @Override
    public void update(GameContainer container, int delta) throws SlickException {

        Input input = container.getInput();
        // isKeyPressed fires once per press, while isKeyDown below pushes on every frame the key
        // is held. When both D and A are held, D wins.
        if (input.isKeyPressed(Input.KEY_W)) {
            projectile.jump();
        }
        if (input.isKeyDown(Input.KEY_D)) {
            projectile.right(delta);
        } else if (input.isKeyDown(Input.KEY_A)) {
            projectile.left(delta);
        }

    }

    @Override
    public void render(GameContainer container, Graphics g) throws SlickException {

        // Each call advances 1/60 s of world time regardless of delta.
        WorldHolder.step();

        WorldHolder.getBoundary().draw(g);
        projectile.draw(g);
        target.draw(g);

        // Shows the window size, for example 1000x400 for the 50 by 20 metre world at 20 pixels
        // per metre.
        g.drawString(Integer.toString(container.getWidth()) + "x" + Integer.toString(container.getHeight()), 10, 25);

    }

    public static void main(String[] args) {
        try {
            AppGameContainer app = new AppGameContainer(new Applet());
            // 50 m times 20 gives 1000 px wide, and 20 m times 20 gives 400 px tall.
            app.setDisplayMode((int) Math.ceil(WorldHolder.toPixels(WorldHolder.WidthInMetres)), (int) Math.ceil(WorldHolder.toPixels(WorldHolder.HeightInMetres)), false);

            app.setSmoothDeltas(true);
            app.setTargetFrameRate(60);
            app.setShowFPS(true);
            app.start();
        } catch (SlickException e) {
            e.printStackTrace();
        }
    }



}
