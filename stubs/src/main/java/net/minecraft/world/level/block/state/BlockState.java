// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState extends BlockBehaviour.BlockStateBase {
  private final Block block;
  private final Map<Property<?>, Comparable<?>> values;

  public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
    this.block = block;
    this.values = values;
  }

  public Block getBlock() { return block; }
  public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

  /**
   * Gives null for a missing property, where Minecraft throws.
   */
  public <T extends Comparable<T>> T getValue(Property<T> property) { return (T) values.get(property); }

  public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
    Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
    // Adds a property the state lacks, where Minecraft throws.
    changed.put(property, value);
    return new BlockState(block, changed);
  }

  public boolean equals(Object other) { return other instanceof BlockState state && state.block == block && state.values.equals(values); }

  public int hashCode() { return values.hashCode(); }
  public String toString() { return block + values.toString().replace('{', '[').replace('}', ']'); }
}
