/*
 * Runs a Slick2D game in which a ball is pushed about over a floor in a jbox2d physics world. init
 * builds the shared world through WorldHolder before loading either actor, because each load
 * creates its body in that world. update turns key input into impulses on the projectile. render
 * advances the physics one step, then draws the ground, the projectile and the window size.
 */
package com.zenvono.trebuchet;

import com.zenvono.trebuchet.actors.Ground;
import com.zenvono.trebuchet.actors.Projectile;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.BasicGame;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;

public class Applet extends BasicGame{
    
    Projectile projectile;
    Ground ground;
    
    public Applet() {
        super("Trebuchet");
    }

    @Override
    public void init(final GameContainer container) throws SlickException {
        
        WorldHolder.create();
        
        projectile = new Projectile();
        projectile.load();
        
        ground = new Ground();
        ground.load();
        
    }

    @Override
    public void update(GameContainer container, int delta) throws SlickException {
        Input input = container.getInput();
        
        // W acts once per press, while D and A act on every frame they are held; D wins if both
        // are down.
        if (input.isKeyPressed(Input.KEY_W)) projectile.jump();
        if (input.isKeyDown(Input.KEY_D)) {
            projectile.right();
        } else if (input.isKeyDown(Input.KEY_A)) {
            projectile.left();
        }
    }

    @Override
    public void render(GameContainer container, Graphics g) throws SlickException {
        
        // Each rendered frame advances the world a fixed 1/60 s whatever the delta, so simulated
        // speed follows the frame rate set in main.
        WorldHolder.step();
        
        ground.draw(g);
        
        projectile.draw(g);
        
        g.drawString(Integer.toString(container.getWidth())
                     + "x"
                     + Integer.toString(container.getHeight()),
                     10,25);
    }
    
    public static void main(String[] args) {
        AppGameContainer app;
        try {
            app = new AppGameContainer(new Applet());
            // The window is the world in pixels: 50 m by 20 m at 10 px per metre gives 500 by 200.
            app.setDisplayMode((int)Math.ceil(WorldHolder.toPixels(WorldHolder.WidthInMetres)), (int)Math.ceil(WorldHolder.toPixels(WorldHolder.HeightInMetres)), false);
            app.setSmoothDeltas(true);
            app.setTargetFrameRate(60);
            app.setShowFPS(true);
            app.start();
        } catch (SlickException e) {
            e.printStackTrace();
        }
    }
    
}
