// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public final class PipeBlock {
  /**
   * Minecraft's map also covers up and down.
   */
  public static final Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION = Map.of(
      Direction.NORTH, new BooleanProperty("north"),
      Direction.EAST, new BooleanProperty("east"),
      Direction.SOUTH, new BooleanProperty("south"),
      Direction.WEST, new BooleanProperty("west"));
}
