// Stand-in for Forge's FMLJavaModLoadingContext, with the stand-in's loader: it loads the mod as Forge does.
package net.minecraftforge.fml.javafmlmod;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private static boolean loaded;
    private final IEventBus modEventBus = new IEventBus();

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /**
     * Once per run: reads the mod id from META-INF/mods.toml, builds the @Mod class, registers the
     * event bus subscribers of the classes beside it, then posts the mod bus's loading events.
     */
    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        ClassLoader loader = FMLJavaModLoadingContext.class.getClassLoader();
        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        // Only the first modId found is loaded; Forge loads every mod in the file.
        if (!id.find()) throw new IllegalStateException("No modId in " + toml);
        String modId = id.group(1);

        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        // The game's own registry entries come first.
        for (Class<?> vanilla : new Class<?>[] { EntityType.class, MobEffects.class, Items.class }) {
            Class.forName(vanilla.getName(), true, loader);
        }
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) c.getConstructor().newInstance();
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // The subscriber's Dist list is not checked, so client-only classes register too,
            // unlike Forge.
            if (subscriber == null || !subscriber.modid().equals(modId)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? INSTANCE.modEventBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // One RegisterEvent covers all registries here; Forge posts one per registry.
        INSTANCE.modEventBus.post(new RegisterEvent());
        INSTANCE.modEventBus.post(new EntityAttributeCreationEvent());
        // Posted on every side here; Forge posts this event on the client only.
        INSTANCE.modEventBus.post(new EntityRenderersEvent.RegisterRenderers());
    }
}
