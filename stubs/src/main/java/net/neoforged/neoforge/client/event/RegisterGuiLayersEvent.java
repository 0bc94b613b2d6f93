// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;

import java.util.List;
import java.util.function.BiConsumer;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
  private final List<BiConsumer<GuiGraphics, DeltaTracker>> layers;
  public RegisterGuiLayersEvent(List<BiConsumer<GuiGraphics, DeltaTracker>> layers) { this.layers = layers; }
  /**
   * NeoForge keys layers by this id; here it is dropped.
   */
  public void registerAboveAll(ResourceLocation id, BiConsumer<GuiGraphics, DeltaTracker> layer) { layers.add(layer); }
}
