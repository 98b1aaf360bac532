package com.zenvono.trebuchet.actors;

import com.zenvono.trebuchet.WorldHolder;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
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
    
    private float radius = 1;
    
    /**
     * Load the assets that this projectile needs into memory
     */
    public void load() throws SlickException {
        
        //load the image
        final Image originalsprite = new Image("com/zenvono/trebuchet/assets/images/ball.png");
        
        //get a scaled copy for this projectile
        final int spriteDiam = originalsprite.getHeight();
        // Scale makes the sprite's diameter equal two radii in pixels: a 40 pixel image with
        // radius 1 metre scales by 10/20 = 0.5.
        final float scale = WorldHolder.toPixels(radius) / (spriteDiam/2f);
        sprite = originalsprite.getScaledCopy(scale);
        
        bodyDef = new BodyDef();
        // Starts at 5 metres across and 5 metres up.
        bodyDef.position = new Vec2(WorldHolder.WidthInMetres / 10, WorldHolder.HeightInMetres / 4);
        bodyDef.type = BodyType.DYNAMIC;
        bodyDef.linearDamping = 0f;
        bodyDef.angularDamping = 0.01f;
        // Fixed rotation stops the ball spinning, so the unrotated sprite stays consistent.
        bodyDef.fixedRotation = true;
        
        body = WorldHolder.get().createBody(bodyDef);
        b2circle = new CircleShape();
        // Kept equal to radius so the collision circle matches the sprite size.
        b2circle.m_radius = radius;
        
        fixtureDef = new FixtureDef();
        fixtureDef.shape = b2circle;
        fixtureDef.density = 1f;
        fixtureDef.friction = 0.8f;
        fixtureDef.restitution = 0.5f;
        
        body.createFixture(fixtureDef);
        
    }
    
    public Image getSprite() {
        return sprite;
    }
    
    public void left() {
        // Mirrors right(): an impulse is a direct velocity change each frame A is held.
        body.applyLinearImpulse(new Vec2(-2,0), body.getLocalCenter()); //applyLinearImpulse(force, pointToApplyForce)
    }
    
    public void right() {
        body.applyLinearImpulse(new Vec2(2,0), body.getLocalCenter()); //applyLinearImpulse(force, pointToApplyForce)
    }
    
    public void jump() {
        body.applyLinearImpulse(new Vec2(0,20), body.getLocalCenter());
    }
    
    public void draw(Graphics g) {
        // The sprite is drawn from its top left corner: the centre shifted left and up by the radius.
        Vec2 screenpos = WorldHolder.toScreenPosition(new Vec2(body.getPosition().x - radius, body.getPosition().y + radius));
        sprite.draw(screenpos.x, screenpos.y);
    }
}
