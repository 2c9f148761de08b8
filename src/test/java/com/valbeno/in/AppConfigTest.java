/*
 * Checks that AppConfig's native values equal the api.url and api.key system properties, that its
 * library-loaded flag is set, and that BlogLinks builds its API paths under the native URL plus
 * /v130/ while its blog link stays fixed.
 */
package com.valbeno.in;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BlogLinks;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void nativeValuesAreTheBuildSettingsAndBlogLinksStandUnderTheUrl() {
        assertEquals(System.getProperty("api.url"), AppConfig.nativeUrl);
        assertEquals(System.getProperty("api.key"), AppConfig.nativeKey);
        assertTrue(AppConfig.libraryLoaded);

        BlogLinks links = new BlogLinks();
        assertEquals(AppConfig.nativeUrl + "/v130/", links.basePath);
        assertEquals(AppConfig.nativeUrl + "/v130/all_replay", links.getAllReplayUrl());
        assertEquals(AppConfig.nativeUrl + "/v130/search", links.getSearchUrl());
        assertEquals("https://film-notes.example/", links.getBlogUrl());
    }
}
