// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block implements SimpleWaterloggedBlock {
  private final String name;
  private BlockState defaultState;

  public Block(String name, Property<?>... properties) {
    this.name = name;
    Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
    for (Property<?> property : properties) { values.put(property, property.first); }
    defaultState = new BlockState(this, values);
  }

  public BlockState defaultBlockState() { return defaultState; }
  protected void registerDefaultState(BlockState state) { defaultState = state; }

  /**
   * Minecraft's base method just returns the default state; this stub also runs updateShape at the
   * clicked position.
   */
  public BlockState getStateForPlacement(BlockPlaceContext context) { return updateShape(defaultState, context.getLevel(), context.getClickedPos()); }

  public BlockState updateShape(BlockState state, BlockGetter level, BlockPos pos) { return state; }
  public String toString() { return name; }
}
