// Stand-in for Minecraft's AttributeInstance: a value kept within its attribute's range.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double value;

    AttributeInstance(Attribute attribute, double value) {
        this.attribute = attribute;
        m_22100_(value);
    }

    public void m_22100_(double value) {
        this.value = Math.max(attribute.min, Math.min(attribute.max, value));
    }

    public double getValue() {
        // No modifiers here; the game adds them on top of the base value.
        return value;
    }
}
