// Stand-in for Minecraft.
package net.minecraft.world.level.block.state.properties;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
  public EnumProperty(String name, Class<T> type) { super(name, type.getEnumConstants()[0]); }
}
