/*
 * Declares an empty public class that has no fields, methods or state.
 */
package com.bumptech.glide.annotation.compiler;

public class GlideIndexer_GlideModule_com_obtevik_module_inspiration_InspirationGlideModule {
}
