package com.lormeria.bardeen.feature.podcastv2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.card.CardDetailBinding;
import app.ui.card.CardSimpleBinding;
import au.org.vision.R;
import podcast.databinding.ActiveAudioBindingImpl;
import podcast.databinding.ActiveAudioGaiaBindingImpl;
import resources.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * The data-binding mapper of this package: binds its layouts to their binding classes by the
 * "layout/<name>_0" tag on their root: card_simple (the playlist's up-next card); card_detail (a
 * podcast show's profile page); active_audio and active_audio_gaia (the now-playing screen). Any other layout id gets null from here and is left to other
 * mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray idToLayout;
  static {
    // Numbered from 1 because a missing key reads back as 0.
    idToLayout = new SparseIntArray(4);
    idToLayout.put(R.layout.card_simple, 1);
    idToLayout.put(R.layout.card_detail, 2);
    idToLayout.put(R.layout.active_audio, 3);
    idToLayout.put(R.layout.active_audio_gaia, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = idToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if("layout/card_simple_0".equals(tag)) {
            return new CardSimpleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_simple is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/card_detail_0".equals(tag)) {
            return new CardDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for card_detail is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/active_audio_0".equals(tag)) {
            return new ActiveAudioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for active_audio is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/active_audio_gaia_0".equals(tag)) {
            return new ActiveAudioGaiaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for active_audio_gaia is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No layout of this package has a merge root, so a views array is never its.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/card_simple_0".equals(tag)) {
      return R.layout.card_simple;
    }
    if ("layout/card_detail_0".equals(tag)) {
      return R.layout.card_detail;
    }
    if ("layout/active_audio_0".equals(tag)) {
      return R.layout.active_audio;
    }
    if ("layout/active_audio_gaia_0".equals(tag)) {
      return R.layout.active_audio_gaia;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    if (localId == BR._all) {
      return "_all";
    }
    return localId == BR.viewModel ? "viewModel" : null;
  }
}
