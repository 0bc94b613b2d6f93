// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public record DeferredRegister<T>(Map<ResourceLocation, T> registry, String namespace, Map<ResourceLocation, Supplier<? extends T>> entries) {
  public static <T> DeferredRegister<T> create(Map<ResourceLocation, T> registry, String namespace) {
    return new DeferredRegister<>(registry, namespace, new LinkedHashMap<>());
  }

  public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
    ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, name);
    entries.put(id, factory);
    return () -> (I) registry.get(id);
  }

  /**
   * Fills the map on any RegisterEvent; NeoForge fills only the matching registry.
   */
  public void register(IEventBus bus) { bus.addListener((RegisterEvent event) -> entries.forEach((id, factory) -> registry.put(id, factory.get()))); }
}
