/*
 * Static setters, one per WebViewFragment field, each assigning the passed value directly with no
 * check or copy. Several field names differ from their types, so match a dependency by method and
 * field name rather than by type.
 */
package com.renneza.ui;

import app.content.dao.MyPlayBoxDao;
import app.content.dao.PlayBoxDao;
import app.content.dao.PlayDao;
import app.content.dao.StoryDao;

import app.language.PlayBoxRepository;
import app.language.Schedulers;
import app.language.StoryRepository;
import app.language.ToastHelper;

public final class WebViewFragmentFieldInjector {
    public static void injectMyPlayBoxDao(WebViewFragment target, MyPlayBoxDao myPlayBoxDao) {
        target.myPlayBoxDao = myPlayBoxDao;
    }

    /**
     * The PlayBoxRepository is kept in the field named playBoxClipHelper.
     */
    public static void injectPlayBoxClipHelper(WebViewFragment target, PlayBoxRepository playBoxClipHelper) {
        target.playBoxClipHelper = playBoxClipHelper;
    }

    /**
     * downloadDao holds a PlayBoxDao, while the next setter puts a PlayDao into cacheDao.
     */
    public static void injectDownloadDao(WebViewFragment target, PlayBoxDao downloadDao) {
        target.downloadDao = downloadDao;
    }

    public static void injectCacheDao(WebViewFragment target, PlayDao cacheDao) {
        target.cacheDao = cacheDao;
    }

    public static void injectSchedulers(WebViewFragment target, Schedulers schedulers) {
        target.schedulers = schedulers;
    }

    /**
     * The StoryRepository is kept in storyBoxClipHelper, in parallel with the play-box repository
     * above.
     */
    public static void injectStoryBoxClipHelper(WebViewFragment target, StoryRepository storyBoxClipHelper) {
        target.storyBoxClipHelper = storyBoxClipHelper;
    }

    public static void injectStoryDao(WebViewFragment target, StoryDao storyDao) {
        target.storyDao = storyDao;
    }

    public static void injectToast(WebViewFragment target, ToastHelper toast) {
        target.toast = toast;
    }
}
