/*
 * Holds the one JBox2D world as static state shared by the actors, along with the world size, the
 * pixel scale, the step settings and static references to the boundary, projectile and target.
 * create builds the world with downward gravity, installs a listener that prints when the
 * projectile and target fixtures start touching, and loads the boundary. step then advances the
 * world. The helpers convert between metres with y pointing up and pixels with y pointing down
 * from the window top.
 */
package com.zenvono.trebuchet;

import com.zenvono.trebuchet.actors.Boundary;
import com.zenvono.trebuchet.actors.Projectile;
import com.zenvono.trebuchet.actors.Target;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;

public class WorldHolder {

    //Static Definitions
    private static World box2dworld;

    public static final float HeightInMetres = 20;
    public static final float WidthInMetres = 50;

    public static final float PixelsInMetre = 20;

    public static final float timestep = 1.0f / 60.0f;
    public static final int velocityIterations = 8;
    public static final int positionIterations = 3;

    public static Boundary boundary;
    public static Projectile projectile;
    public static Target target;

    public static void create() {

        //Create our world.
        box2dworld = new World(new Vec2(0.0f, -12.0f), true);
        
        box2dworld.setContactListener(new ContactListener() {

            @Override
            public void beginContact(Contact contact) {
                
                // A contact's fixture order is not fixed, so both pairings are tested. This reads
                // target and projectile, which Applet.init assigns after create.
                if( (contact.m_fixtureA.equals(target.getFixture()) && contact.m_fixtureB.equals(projectile.getFixture())) ||  (contact.m_fixtureA.equals(projectile.getFixture()) && contact.m_fixtureB.equals(target.getFixture()))) {
                    System.out.println("Hit Target");
                }  
                
            }

            @Override
            public void endContact(Contact contact) {
            }

            @Override
            public void preSolve(Contact contact, Manifold manifold) {
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }
        });
        // Boundary.load calls get(), so it has to follow the world's assignment above.
        boundary = new Boundary();
        WorldHolder.boundary.load();
    }

    public static World get() {
        return box2dworld;
    }

    public static void step() {
        box2dworld.step(timestep, velocityIterations, positionIterations);
    }

    //Utility methods
    public static Vec2 toScreenPosition(Vec2 worldPos) {
        // This flips y against the 400 px world height. World (5, 15) becomes screen (100, 400 -
        // 300 = 100).
        return new Vec2(toPixels(worldPos.x), toPixels(HeightInMetres) - toPixels(worldPos.y));
    }

    public static Vec2 toWorldPosition(Vec2 screenPos) {
        // This is the inverse of toScreenPosition: screen (100, 100) becomes world (5, 15).
        return new Vec2(toMetres(screenPos.x), toMetres(toPixels(HeightInMetres) - screenPos.y));
    }

    public static float toPixels(float inMetres) {
        return inMetres * PixelsInMetre;
    }

    public static float toMetres(float inPixels) {
        return inPixels / PixelsInMetre;
    }

    public static Boundary getBoundary() {
        return boundary;
    }

}
