/*
 * Resolves bindings for the activity_landing and fragment_bible_playlist layouts. It uses the same
 * tag-checked lookup through idToLayout and throws on a missing or mismatched root tag.
 * collectDependencies lists seventeen further mappers to consult for layouts it does not hold,
 * among them the auth feature mapper. getLayoutId maps the two tag strings back to R.layout ids,
 * and only variable id 0 gets a name.
 */
package com.lormeria.vision;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import au.org.vision.R;

import visionbinding.ActivityLandingBinding;
import visionbinding.FragmentBiblePlaylistBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps R.layout ids to indices 1 and 2. SparseIntArray.get yields 0 for any other id, which the
   * checks against 0 treat as unknown.
   */
  public static final SparseIntArray idToLayout;
  static {
    idToLayout = new SparseIntArray(2);
    idToLayout.put(R.layout.activity_landing, 1);
    idToLayout.put(R.layout.fragment_bible_playlist, 2);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 17 equals the number of mappers added below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.core.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.feature.audio.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.feature.news.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.feature.podcastv2.DataBinderMapperImpl());
    result.add(new com.lormeria.bardeen.feature.today.DataBinderMapperImpl());
    result.add(new com.lormeria.faraday.view.DataBinderMapperImpl());
    result.add(new com.lormeria.fourier.DataBinderMapperImpl());
    result.add(new com.lormeria.fourier.chromecast.DataBinderMapperImpl());
    result.add(new com.lormeria.maxwell.core.DataBinderMapperImpl());
    result.add(new com.lormeria.shamir.feature.auth.DataBinderMapperImpl());
    result.add(new com.lormeria.vision.core_data.DataBinderMapperImpl());
    result.add(new com.lormeria.vision.core_ui.DataBinderMapperImpl());
    result.add(new com.lormeria.vision.feature.bible.DataBinderMapperImpl());
    result.add(new com.lormeria.vision.feature.settings.DataBinderMapperImpl());
    result.add(new com.lormeria.vision.feature.today.DataBinderMapperImpl());
    result.add(new com.lormeria.vision.feature_bardeen.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.fragment_bible_playlist yields 2, and only a root tagged
    // "layout/fragment_bible_playlist_0" produces a FragmentBiblePlaylistBinding. Any other tag
    // throws below.
    int localizedLayoutId = idToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root fails here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_landing_0".equals(tag)) {
            return new ActivityLandingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_landing is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/fragment_bible_playlist_0".equals(tag)) {
            return new FragmentBiblePlaylistBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bible_playlist is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for layout ids absent from idToLayout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = idToLayout.get(layoutId);
    // The tag is still required for known layouts, yet null is returned afterwards because neither
    // layout here is bound from several root views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_landing_0".equals(tag)) {
      return R.layout.activity_landing;
    }
    if ("layout/fragment_bible_playlist_0".equals(tag)) {
      return R.layout.fragment_bible_playlist;
    }
    // Unmatched or null tags give 0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 is named "_all", and every other id yields null.
    return localId == 0 ? "_all" : null;
  }
}
