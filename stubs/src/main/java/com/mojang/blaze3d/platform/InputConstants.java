// Stand-in for Minecraft.
package com.mojang.blaze3d.platform;

public final class InputConstants {
  public enum Type { MOUSE }
  public record Key(Type getType, int getValue) {}

  /**
   * Treats every name as a numbered mouse button, unlike Minecraft.
   */
  public static Key getKey(String name) { return new Key(Type.MOUSE, Integer.parseInt(name.substring("key.mouse.".length())) - 1); }
}
