// Stand-in for Forge's ViewportEvent: the fog colour and planes of a frame.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * Carries no renderer, camera or partial tick, which Forge's event gives to every subclass.
 */
public class ViewportEvent extends Event {
    public static class ComputeFogColor extends ViewportEvent {
        private float red, green, blue;

        public ComputeFogColor(float red, float green, float blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() { return red; }
        public float getGreen() { return green; }
        public float getBlue() { return blue; }
        public void setRed(float red) { this.red = red; }
        public void setGreen(float green) { this.green = green; }
        public void setBlue(float blue) { this.blue = blue; }
    }

    /** Cancelled, it applies the planes its listeners set. */
    public static class RenderFog extends ViewportEvent {
        private float near, far;

        public RenderFog(float near, float far) {
            this.near = near;
            this.far = far;
        }

        public float getNearPlaneDistance() { return near; }
        public float getFarPlaneDistance() { return far; }
        public void setNearPlaneDistance(float near) { this.near = near; }
        public void setFarPlaneDistance(float far) { this.far = far; }
    }
}
