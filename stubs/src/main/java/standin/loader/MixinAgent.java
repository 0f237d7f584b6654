// Stand-in for Fabric Loader's mixin step, as a java agent: it applies the accessor mixins of the configs
// that each fabric.mod.json names. The @Mixin target implements the accessor interface, each @Accessor
// setter stores into its field, and final is removed only where the method has @Mutable. See README.md.
package standin.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public final class MixinAgent {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String ACCESSOR = "Lorg/spongepowered/asm/mixin/gen/Accessor;";
    private static final String MUTABLE = "Lorg/spongepowered/asm/mixin/Mutable;";

    private MixinAgent() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws IOException {
        Map<String, List<Mixin>> byTarget = new HashMap<>();
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        for (JsonObject mod : FabricLoader.modFiles()) {
            if (!mod.has("mixins")) {
                continue;
            }
            // Fabric Loader also accepts an entry written as an object with a config and an
            // environment; this stub reads each entry only as a plain config name.
            for (JsonElement configName : mod.getAsJsonArray("mixins")) {
                JsonObject config = readJson(loader, configName.getAsString());
                // Mixin applies the client list only on a client and the server list only on a
                // dedicated server, whereas this stub applies the classes of all three lists.
                for (String side : new String[] {"mixins", "client", "server"}) {
                    if (!config.has(side)) {
                        continue;
                    }
                    for (JsonElement name : config.getAsJsonArray(side)) {
                        Mixin mixin = readMixin(loader, (config.get("package").getAsString() + "." + name.getAsString()).replace('.', '/'));
                        for (String target : mixin.targets()) {
                            byTarget.computeIfAbsent(target, ignored -> new ArrayList<>()).add(mixin);
                        }
                    }
                }
            }
        }
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader classLoader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                List<Mixin> mixins = byTarget.get(className);
                try {
                    return mixins == null ? null : apply(className, mixins, bytes);
                } catch (RuntimeException exception) {
                    // The JVM drops a transformer's exception silently, so it is shown here.
                    exception.printStackTrace();
                    throw exception;
                }
            }
        });
    }

    private static JsonObject readJson(ClassLoader loader, String resource) throws IOException {
        try (InputStream in = loader.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("Mixin config not found: " + resource);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static Mixin readMixin(ClassLoader loader, String internalName) throws IOException {
        Mixin mixin = new Mixin(internalName, new ArrayList<>(), new ArrayList<>());
        try (InputStream in = loader.getResourceAsStream(internalName + ".class")) {
            if (in == null) {
                throw new IOException("Mixin class not found: " + internalName);
            }
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    return !MIXIN.equals(descriptor) ? null : new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String ignored, Object value) {
                                    mixin.targets().add(((Type) value).getInternalName());
                                }
                            };
                        }
                    };
                }

                @Override
                public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                    Accessor accessor = new Accessor(name, descriptor, new String[1], new boolean[1]);
                    return new MethodVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
                            accessor.mutable()[0] |= MUTABLE.equals(annotation);
                            return !ACCESSOR.equals(annotation) ? null : new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String key, Object value) {
                                    accessor.field()[0] = (String) value;
                                }
                            };
                        }

                        @Override
                        public void visitEnd() {
                            // Mixin infers the field from the accessor's name when @Accessor gives
                            // no value (setFoo targets foo); this stub keeps only accessors that
                            // give an explicit value.
                            if (accessor.field()[0] != null) {
                                mixin.accessors().add(accessor);
                            }
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        return mixin;
    }

    private static byte[] apply(String className, List<Mixin> mixins, byte[] bytes) {
        ClassReader reader = new ClassReader(bytes);
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                List<String> all = new ArrayList<>(List.of(interfaces));
                mixins.forEach(mixin -> all.add(mixin.name()));
                super.visit(version, access, name, signature, superName, all.toArray(String[]::new));
            }

            @Override
            public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
                boolean mutable = mixins.stream().flatMap(mixin -> mixin.accessors().stream())
                        .anyMatch(accessor -> name.equals(accessor.field()[0]) && accessor.mutable()[0]);
                return super.visitField(mutable ? access & ~Opcodes.ACC_FINAL : access, name, descriptor, signature, value);
            }

            @Override
            public void visitEnd() {
                // Each accessor here is a setter, (value)V: it stores its argument into the named field.
                for (Mixin mixin : mixins) {
                    for (Accessor accessor : mixin.accessors()) {
                        Type value = Type.getArgumentTypes(accessor.descriptor())[0];
                        // Every setter is generated as an instance method that uses PUTFIELD,
                        // whereas Mixin also supports static accessors for static fields.
                        MethodVisitor method = super.visitMethod(Opcodes.ACC_PUBLIC, accessor.name(), accessor.descriptor(), null, null);
                        method.visitCode();
                        method.visitVarInsn(Opcodes.ALOAD, 0);
                        method.visitVarInsn(value.getOpcode(Opcodes.ILOAD), 1);
                        method.visitFieldInsn(Opcodes.PUTFIELD, className, accessor.field()[0], value.getDescriptor());
                        method.visitInsn(Opcodes.RETURN);
                        method.visitMaxs(0, 0);
                        method.visitEnd();
                    }
                }
                super.visitEnd();
            }
        }, 0);
        return writer.toByteArray();
    }

    private record Mixin(String name, List<String> targets, List<Accessor> accessors) {
    }

    private record Accessor(String name, String descriptor, String[] field, boolean[] mutable) {
    }
}
