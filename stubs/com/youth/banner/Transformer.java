// Stands in for youth Banner 1.x (com.youth.banner.Transformer), which is not served: the page
// transformer classes a Banner can animate with.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager.PageTransformer;

import com.youth.banner.transformer.AccordionTransformer;

public class Transformer {
    public static Class<? extends PageTransformer> Accordion = AccordionTransformer.class;
}
