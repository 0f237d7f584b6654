/*
 * Network payload that carries one page id string, registered under the identifier
 * meltato_guide:open_guide. CODEC encodes and decodes it through the pageId accessor and the
 * record constructor, and method_56479 hands back TYPE so the payload reports which registered
 * type it belongs to.
 */
package com.meltato.guide.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OpenGuidePayload(String pageId) implements class_8710 {
    public static final class_8710.class_9154<OpenGuidePayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("meltato_guide", "open_guide"));

    public static final class_9139<class_9129, OpenGuidePayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_48554,
                    OpenGuidePayload::pageId,
                    OpenGuidePayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
