// Stand-in for the render pose stack, on JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

/**
 * Holds only position matrices; the game also keeps normals.
 */
public class PoseStack {
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Matrix4f()); }

    public void pushPose() { poses.push(new Matrix4f(poses.peek())); }

    public void popPose() { poses.pop(); }

    public void rotate(Quaternionf rotation) { poses.peek().rotate(rotation); }

    public void scale(float x, float y, float z) { poses.peek().scale(x, y, z); }

    public Matrix4f pose() { return poses.peek(); }
}
