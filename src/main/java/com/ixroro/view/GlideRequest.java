/*
 * Extends Glide's RequestBuilder so that each fluent option, transformation, listener, thumbnail
 * and load call returns this subclass, letting chains started from GlideRequests keep the narrower
 * type to the end. Each override delegates to the superclass and casts its result. The cast
 * depends on the superclass returning either this builder or a copy made through clone, which
 * keeps the runtime class GlideRequest. The two package-private constructors are the only ways to
 * create one: one starts a fresh builder bound to a request manager, the other copies an existing
 * builder under a new target type.
 */
package com.ixroro.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * A {@link RequestBuilder} whose chained calls all return {@link GlideRequest}.
 */
@SuppressWarnings({"unused"})
@SuppressLint("CheckResult")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements
    Cloneable {
  // Copies other's state into a builder whose result type is transcodeClass;
  // getDownloadOnlyRequest uses it to turn the current request into a File request.
  GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  // Starts an empty builder tied to requestManager, which tracks the request; GlideRequests.as
  // calls this for each typed request it creates.
  GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @NonNull
  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // DOWNLOAD_ONLY_OPTIONS, inherited from RequestBuilder, is applied after the copy so its
    // settings win over any conflicting ones taken from this builder.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
    // Glide decodes at this fraction of the target size, so 0.5 on a 200 by 100 target decodes for
    // about 100 by 50; the superclass rejects values outside 0 to 1.
    return (GlideRequest<TranscodeType>)super.sizeMultiplier(sizeMultiplier);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideRequest<TranscodeType>)super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequest<TranscodeType>)super.useAnimationPool(flag);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    // With flag true the request fails instead of fetching from the source when the image is not
    // already cached.
    return (GlideRequest<TranscodeType>)super.onlyRetrieveFromCache(flag);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>)super.diskCacheStrategy(strategy);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>)super.priority(priority);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
    // placeholder shows while loading, fallback shows when the model is null, and error shows when
    // loading fails; each has a Drawable form and a resource ID form.
    return (GlideRequest<TranscodeType>)super.placeholder(drawable);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>)super.placeholder(resourceId);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>)super.fallback(drawable);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>)super.fallback(resourceId);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>)super.error(drawable);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>)super.error(resourceId);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
    return (GlideRequest<TranscodeType>)super.theme(theme);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    return (GlideRequest<TranscodeType>)super.skipMemoryCache(skip);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    // Fixes the decode size in pixels regardless of the target's measured size.
    return (GlideRequest<TranscodeType>)super.override(width, height);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> override(int size) {
    // Same as override(size, size), so 64 asks for a 64 by 64 image.
    return (GlideRequest<TranscodeType>)super.override(size);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> signature(@NonNull Key key) {
    // The key becomes part of the cache key, so changing it forces a fresh load for the same
    // model.
    return (GlideRequest<TranscodeType>)super.signature(key);
  }

  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
    // Stores y under option for decoders and encoders that read it; setting the same option again
    // replaces the earlier value.
    return (GlideRequest<TranscodeType>)super.set(option, y);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
    return (GlideRequest<TranscodeType>)super.decode(clazz);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>)super.encodeFormat(format);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> encodeQuality(int value) {
    return (GlideRequest<TranscodeType>)super.encodeQuality(value);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> frame(long value) {
    // Picks the video frame, by time in microseconds, to decode when the model is a video.
    return (GlideRequest<TranscodeType>)super.frame(value);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
    return (GlideRequest<TranscodeType>)super.format(format);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>)super.disallowHardwareConfig();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>)super.downsample(strategy);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> timeout(int value) {
    // Timeout in milliseconds for remote fetches that honour it.
    return (GlideRequest<TranscodeType>)super.timeout(value);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    // The optional variants skip resource types they have no handler for, while the plain variants
    // require the resource type to be transformable.
    return (GlideRequest<TranscodeType>)super.optionalCenterCrop();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>)super.centerCrop();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>)super.optionalFitCenter();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>)super.fitCenter();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>)super.optionalCenterInside();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>)super.centerInside();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>)super.optionalCircleCrop();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>)super.circleCrop();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
    // Replaces any earlier transformation for the same resource types instead of chaining after
    // it.
    return (GlideRequest<TranscodeType>)super.transform(transformation);
  }

  @SuppressWarnings({"unchecked", "varargs"})
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transform(
      @NonNull Transformation<Bitmap>... transformations) {
    // Combines the transformations in argument order, each applied to the previous one's output.
    return (GlideRequest<TranscodeType>)super.transform(transformations);
  }

  @SuppressWarnings({"unchecked", "varargs"})
  @Deprecated
  @NonNull
  @Override
  public GlideRequest<TranscodeType> transforms(
      @NonNull Transformation<Bitmap>... transformations) {
    // Deprecated name for the varargs transform, taking the same arguments.
    return (GlideRequest<TranscodeType>)super.transforms(transformations);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> optionalTransform(
      @NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>)super.optionalTransform(transformation);
  }

  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> clazz,
      @NonNull Transformation<Y> transformation) {
    // Binds a transformation to a single resource class, leaving results of other types
    // untransformed.
    return (GlideRequest<TranscodeType>)super.optionalTransform(clazz, transformation);
  }

  @NonNull
  @Override
  public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> clazz,
      @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>)super.transform(clazz, transformation);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    // Removes transformations set so far and stops the builder from adding one on its own for an
    // ImageView's scale type.
    return (GlideRequest<TranscodeType>)super.dontTransform();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>)super.dontAnimate();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> lock() {
    // After lock, further changes throw IllegalStateException unless autoClone was set, in which
    // case each change returns a modified copy and this instance stays as it is.
    return (GlideRequest<TranscodeType>)super.lock();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> autoClone() {
    return (GlideRequest<TranscodeType>)super.autoClone();
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
    // Merges requestOptions into this builder: settings present in requestOptions win, and
    // settings it leaves unset keep their current values.
    return (GlideRequest<TranscodeType>)super.apply(requestOptions);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
    return (GlideRequest<TranscodeType>)super.transition(options);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> listener(
      @Nullable RequestListener<TranscodeType> requestListener) {
    // listener drops previously added listeners and keeps only this one, while addListener
    // appends, so several listeners all run only if each after the first is added with
    // addListener.
    return (GlideRequest<TranscodeType>)super.listener(requestListener);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> addListener(
      @Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>)super.addListener(requestListener);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
    // builder runs only when the primary request fails, and its result then takes the place of the
    // error drawable.
    return (GlideRequest<TranscodeType>)super.error(builder);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> error(@Nullable Object object) {
    // Builds the error request by loading object with this builder's settings.
    return (GlideRequest<TranscodeType>)super.error(object);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
    // builder runs alongside the main request, and its result shows until the main one finishes.
    return (GlideRequest<TranscodeType>)super.thumbnail(builder);
  }

  // The method is final because Java allows @SafeVarargs on an instance method only when it cannot
  // be overridden.
  @SafeVarargs
  @NonNull
  @Override
  public final GlideRequest<TranscodeType> thumbnail(
      @Nullable RequestBuilder<TranscodeType>... requestBuilders) {
    return (GlideRequest<TranscodeType>)super.thumbnail(requestBuilders);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> thumbnail(
      @Nullable List<RequestBuilder<TranscodeType>> requestBuilders) {
    return (GlideRequest<TranscodeType>)super.thumbnail(requestBuilders);
  }

  @Deprecated
  @NonNull
  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    // Loads the same model at sizeMultiplier of the target size as the thumbnail, so 0.25 on a 400
    // pixel wide target gives about 100 pixels wide.
    return (GlideRequest<TranscodeType>)super.thumbnail(sizeMultiplier);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Object model) {
    // Each load overload only sets the model; the request starts when a target is supplied through
    // the inherited into or submit methods.
    return (GlideRequest<TranscodeType>)super.load(model);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<TranscodeType>)super.load(bitmap);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>)super.load(drawable);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable String string) {
    return (GlideRequest<TranscodeType>)super.load(string);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
    return (GlideRequest<TranscodeType>)super.load(uri);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable File file) {
    return (GlideRequest<TranscodeType>)super.load(file);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    // resourceId may name a raw or a drawable resource, per its annotations.
    return (GlideRequest<TranscodeType>)super.load(resourceId);
  }

  @Deprecated
  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable URL url) {
    return (GlideRequest<TranscodeType>)super.load(url);
  }

  @NonNull
  @Override
  public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
    return (GlideRequest<TranscodeType>)super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    // CheckResult flags callers that ignore the copy; changing the copy leaves this builder
    // unchanged.
    return (GlideRequest<TranscodeType>)super.clone();
  }
}
