package com.valmerix;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * A test's own Picasso, for the tests whose screens load pictures. Picasso.get() is a static
 * singleton: its memory cache, its dispatcher and stats threads and their pending messages would
 * run on into the next test, whose loopers Robolectric resets between tests (dropping some of
 * those messages, which can kill Picasso's stats thread there). This starts Picasso's provider as
 * the manifest does on a device, so Picasso.get() builds a new instance for the test, and shuts
 * that instance down when the test ends, so its late work reaches no later test.
 */
public final class Pictures extends ExternalResource {
    @Override
    protected void before() {
        after();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valmerix.com.squareup.picasso");
    }

    @Override
    protected void after() {
        Picasso picasso = ReflectionHelpers.getStaticField(Picasso.class, "singleton");
        if (picasso != null) {
            ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
            picasso.shutdown();
        }
    }
}
