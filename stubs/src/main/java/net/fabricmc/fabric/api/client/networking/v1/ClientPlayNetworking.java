// Stand-in for Fabric API.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
  public static boolean canSend(CustomPacketPayload.Type<?> type) {
    ClientPacketListener connection = Minecraft.getInstance().getConnection();
    return connection != null && connection.hasChannel(type);
  }

  /**
   * With no connection this throws NullPointerException; Fabric API throws IllegalStateException.
   */
  public static void send(CustomPacketPayload payload) { Minecraft.getInstance().getConnection().send(payload); }
}
