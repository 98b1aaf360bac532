/*
 * Builds a static 50 by 2 metre ground box along the bottom of the shared world, together with a
 * matching screen rectangle for drawing. It is like Boundary's ground, but it adds no walls and
 * keeps no fixture for contact tests.
 */
package com.zenvono.trebuchet.actors;

import com.zenvono.trebuchet.WorldHolder;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.geom.Rectangle;

public class Ground {
    
    private Body body; 
    private BodyDef bodyDef; 
    
    private PolygonShape b2polygon; 
    
    private Rectangle drawRectangle; 
    
    private float groundHeightMetres = 2.0f; 
    
    public void load() {
        bodyDef = new BodyDef(); 
        // Box centre (25, 1); with half extents below, it covers x from 0 to 50 and y from 0 to 2.
        bodyDef.position = new Vec2(WorldHolder.WidthInMetres/2, groundHeightMetres/2);
        
        body = WorldHolder.get().createBody(bodyDef); 
        
        b2polygon = new PolygonShape(); 
        b2polygon.setAsBox(WorldHolder.WidthInMetres/2, groundHeightMetres/2); 
        
        body.createFixture(b2polygon, 0.0f);
        
        // World (0, 2) maps to screen (0, 360), and the rectangle is then 1000 by 40 px.
        Vec2 screenPosTopLeft = WorldHolder.toScreenPosition(new Vec2(body.getPosition().x - WorldHolder.WidthInMetres/2, body.getPosition().y + groundHeightMetres / 2)); 
        
        drawRectangle = new Rectangle(screenPosTopLeft.x , screenPosTopLeft.y, WorldHolder.toPixels(WorldHolder.WidthInMetres), WorldHolder.toPixels(groundHeightMetres) ); 
    }
    
    public void draw(Graphics g) {
       g.setColor(Color.blue); 
       
       g.draw(drawRectangle); 
    }

    
}
