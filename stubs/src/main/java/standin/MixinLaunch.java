// Stand-in for a mod loader's mixin launch: a java agent that applies the mixin configs named in fabric.mod.json.
package standin;

import java.io.*;
import java.lang.instrument.*;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import com.google.gson.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class MixinLaunch extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
  private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
  private static IConsumer<MixinEnvironment.Phase> phases;
  record Key(String name) implements IPropertyKey {}

  public static void premain(String arguments, Instrumentation instrumentation) throws IOException {
    MixinBootstrap.init();
    // Side is fixed to client; Fabric's launcher sets it from the running environment.
    MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
    for (URL mod : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
      // Each entry must be a plain string; Fabric also accepts objects naming a config and an
      // environment.
      for (JsonElement config : read(mod).getAsJsonArray("mixins")) { Mixins.addConfiguration(config.getAsString()); }
    }
    phases.accept(MixinEnvironment.Phase.DEFAULT);
    IMixinTransformer transformer = ((MixinLaunch) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
    instrumentation.addTransformer(new ClassFileTransformer() {
      public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        try {
          return loader == null || name == null ? null : transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
        } catch (Throwable failure) {
          failure.printStackTrace();
          Runtime.getRuntime().halt(1);
          return null;
        }
      }
    });
  }

  public static JsonObject read(URL json) throws IOException {
    return new JsonParser().parse(new InputStreamReader(json.openStream())).getAsJsonObject();
  }

  public String getName() { return "standin"; }
  public boolean isValid() { return true; }

  public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) { phases = phaseConsumer; }

  protected ILogger createLogger(String name) { return new LoggerAdapterJava(name); }
  public IClassProvider getClassProvider() { return this; }
  public IClassBytecodeProvider getBytecodeProvider() { return this; }
  public ITransformerProvider getTransformerProvider() { return null; }
  public IClassTracker getClassTracker() { return null; }
  public IMixinAuditTrail getAuditTrail() { return null; }
  public Collection<String> getPlatformAgents() { return List.of(); }
  public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
  public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
  public URL[] getClassPath() { return new URL[0]; }
  public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name); }

  public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
    return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
  }

  public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return findClass(name, initialize); }

  public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true); }

  public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }

  public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
    try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
      ClassNode node = new ClassNode();
      new ClassReader(in).accept(node, readerFlags);
      return node;
    }
  }

  public IPropertyKey resolveKey(String name) { return new Key(name); }

  public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
  public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }

  public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }

  public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(PROPERTIES.get(key), defaultValue); }
}
