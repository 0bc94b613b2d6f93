// Stand-in for Minecraft.
package net.minecraft.client;

import java.util.*;
import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
  public static final List<KeyMapping> ALL = new ArrayList<>();
  private final InputConstants.Key key;
  private boolean down;

  /**
   * Ignores name and category, which Minecraft records and registers.
   */
  public KeyMapping(String name, InputConstants.Type type, int value, String category) { key = new InputConstants.Key(type, value); }

  public boolean isDown() { return down; }

  public static void set(InputConstants.Key key, boolean down) {
    for (KeyMapping mapping : ALL) {
      if (mapping.key.equals(key)) { mapping.down = down; }
    }
  }
}
