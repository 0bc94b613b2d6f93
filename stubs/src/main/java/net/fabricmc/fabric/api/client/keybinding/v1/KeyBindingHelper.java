// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.client.KeyMapping;

public final class KeyBindingHelper {
  public static KeyMapping registerKeyBinding(KeyMapping key) {
    // Adds without checking for a duplicate; Fabric API throws on a repeated binding or name.
    KeyMapping.ALL.add(key);
    return key;
  }
}
