// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;

public enum Direction {
  /**
   * Horizontal sides only, clockwise; Minecraft also has UP and DOWN.
   */
  NORTH(0, -1), EAST(1, 0), SOUTH(0, 1), WEST(-1, 0);
  final int stepX;
  final int stepZ;

  Direction(int stepX, int stepZ) {
    this.stepX = stepX;
    this.stepZ = stepZ;
  }

  public Axis getAxis() { return stepX == 0 ? Axis.Z : Axis.X; }
  public Direction getOpposite() { return values()[(ordinal() + 2) % 4]; }
  public Direction getCounterClockWise() { return values()[(ordinal() + 3) % 4]; }
  public enum Axis { X, Z }

  public enum Plane implements Iterable<Direction> {
    HORIZONTAL;
    public Iterator<Direction> iterator() { return List.of(Direction.values()).iterator(); }
  }
}
