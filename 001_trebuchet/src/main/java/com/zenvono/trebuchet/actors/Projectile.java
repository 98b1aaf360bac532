/*
 * Creates a dynamic ball of one-metre radius in the shared world, with a sprite scaled to its
 * pixel size. It moves by horizontal forces scaled by frame delta, and by an upward impulse that
 * is allowed only while Boundary.onGround reports floor contact. draw places the sprite from the
 * body position each frame, and getFixture feeds the world's hit check.
 */
package com.zenvono.trebuchet.actors;

import com.zenvono.trebuchet.WorldHolder;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.FixtureDef;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;

public class Projectile {

    private Body body;
    private BodyDef bodyDef;
    private FixtureDef fixtureDef; 
    private CircleShape b2circle;

    private Image sprite;
    
    private Fixture fixture; 

    private float radius = 1.0f;

    public void load() throws SlickException {

        Image originalsprite = new Image("com/zenvono/trebuchet/assets/images/ball.png");
        // The image height is taken as the ball's diameter.
        int spriteDiam = originalsprite.getHeight();
        // Scales the sprite so its diameter equals 2 * radius in pixels. For a 1 m radius that is
        // 20 px, so a 64 px image gets 20 / 32 = 0.625.
        float scale = WorldHolder.toPixels(radius) / (spriteDiam / 2.0f);
        sprite = originalsprite.getScaledCopy(scale);
        
        bodyDef = new BodyDef();
        bodyDef.position = new Vec2(5.0f, 15.0f);
        bodyDef.type = BodyType.DYNAMIC;
        bodyDef.linearDamping = 0.0f;
        bodyDef.angularDamping = 0.01f;
        // The body never turns, so drawing the sprite unrotated stays correct.
        bodyDef.fixedRotation = true;
        body = WorldHolder.get().createBody(bodyDef);

        b2circle = new CircleShape();
        b2circle.m_radius = radius;

        fixtureDef = new FixtureDef(); 
        fixtureDef.shape = b2circle; 
        // With an area of pi * 1 squared, a density of 1 gives a mass of about 3.14 kg.
        fixtureDef.density = 1; 
        fixtureDef.friction = 0.1f; 
        fixtureDef.restitution = 0.5f;
               
        fixture = body.createFixture(fixtureDef); 
        
        
    }


    public Image getSprite() {
        return sprite;
    }

    public void left(int delta) {
        // The force grows with delta: a 16 ms frame gives -48 N. It is applied at the centre, so
        // it adds no torque.
        body.applyForce(new Vec2(-3.0f * delta, 0.0f)  , body.getPosition() );
    }

    public void right(int delta) {
        body.applyForce(new Vec2(3.0f * delta, 0.0f) , body.getPosition() );
    }

    public void jump() {

        if (WorldHolder.getBoundary().onGround(body)) {
            // An impulse of 50 on about 3.14 kg raises the upward speed by about 15.9 m/s.
            body.applyLinearImpulse(new Vec2(0.0f, 50.0f), body.getPosition());
        }
    }

    public void draw(Graphics g) {
        // This is the top-left of the ball's bounding box. A body at (5, 15) gives world (4, 16),
        // which maps to screen (80, 80).
        Vec2 screenpostopleft = WorldHolder.toScreenPosition(new Vec2(body.getPosition().x - radius, body.getPosition().y + radius));

        sprite.draw(screenpostopleft.x, screenpostopleft.y);

    }
    
    public Fixture getFixture() {
        return fixture; 
    }
}
