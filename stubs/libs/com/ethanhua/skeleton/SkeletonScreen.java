/*
 * Stand-in for the Skeleton library's SkeletonScreen: a placeholder shown over a view while its
 * data loads; hide() brings the real content back.
 */
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
