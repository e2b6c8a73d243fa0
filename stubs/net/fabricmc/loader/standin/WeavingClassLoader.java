// Stand-in for Fabric Loader's class loading: as the JVM's system class loader, it defines the
// classes on the class path itself, woven by the real Mixin with the configs fabric.mod.json names.
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class WeavingClassLoader extends ClassLoader {
    private IMixinTransformer transformer;

    public WeavingClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        Class<?> loaded = findLoadedClass(name);
        URL url = getResource(name.replace('.', '/') + ".class");
        // The JDK, Mixin and this loader's classes come from the parent, shared with those defined here.
        if (loaded != null || url == null || url.getProtocol().equals("jrt")
                || name.matches("(org\\.spongepowered|org\\.objectweb|net\\.fabricmc)\\..*")) {
            return loaded != null ? loaded : super.loadClass(name, resolve);
        }
        try (InputStream in = url.openStream()) {
            byte[] bytes = transformer().transformClassBytes(name, name, in.readAllBytes());
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private IMixinTransformer transformer() {
        if (transformer == null) {
            MixinBootstrap.init();
            for (JsonElement config : FabricLoader.metadata().getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
            transformer = ClasspathMixinService.transformer();
        }
        return transformer;
    }
}
