/*
 * Keeps one static jbox2d world for the whole game and converts between metres, with y pointing
 * up, and pixels, with y pointing down; create must run before get or step.
 */
package com.zenvono.trebuchet;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

public class WorldHolder {
    
    private static World box2dworld;
    
    public static final float HeightInMetres = 20;
    public static final float WidthInMetres = 50;
    public static final float PixelsInMetre = 10;
    
    public static final float timestep = 1.0f/60.0f;
    public static final int velocityIterations = 8;
    public static final int positionIterations = 3;
    
    public static void create() {
        // Gravity pulls at 10 m/s² toward negative y, which is downward on screen after the flip.
        box2dworld = new World(new Vec2(0, -10), true);
    }
    
    public static World get() { return box2dworld; }
    
    public static void step() {
        box2dworld.step(timestep, velocityIterations, positionIterations);
    }
    
    public static Vec2 toScreenPosition(Vec2 _vector) {
        // Example: (5, 5) m becomes (50, 200 - 50) = (50, 150) px, and toWorldPosition undoes it.
        return new Vec2( toPixels(_vector.x),  toPixels(HeightInMetres) -  toPixels(_vector.y));
    }
    
    public static Vec2 toWorldPosition(Vec2 _vector) {
        return new Vec2(toMetres(_vector.x), toMetres( toPixels(HeightInMetres) - _vector.y));
    }
    
    public static float toPixels(float inMetres){
        return inMetres * PixelsInMetre;
    }
    
    public static float toMetres(float inPixels){
        return inPixels / PixelsInMetre;
    }
    
}
