/*
 * Stand-in for PictureSelector (com.luck.picture.lib, not served in a form that matches the code):
 * starts a pick of pictures or videos from an activity or a fragment, and reads the picked media
 * back from the result intent.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    public PictureSelector themeStyle(int themeStyle) {
        return this;
    }

    /**
     * Shows the picked media, from the given one on, in the platform's viewer.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        LocalMedia media = medias.get(position);
        // The library opens its own preview activity, while this stub sends an ACTION_VIEW intent
        // for the one item at position.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(media.getPath().contains("://") ? media.getPath() : "file://" + media.getPath()),
                media.getPictureType() == null ? "image/*" : media.getPictureType());
        intent.putExtra(PictureConfig.EXTRA_PREVIEW_POSITION, position);
        intent.putExtra(PictureConfig.EXTRA_SELECT_LIST, (Serializable) new ArrayList<>(medias));
        mActivity.startActivity(intent);
    }

    void startForResult(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The media that a pick returned: the list the result carries, or else the picked uris.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Serializable list = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (list instanceof List) {
            result.addAll((List<LocalMedia>) list);
            return result;
        }
        // Falling back to the clip data and the intent's uri is this stub's own behaviour, for
        // results from the platform picker; the library reads only the selection extra.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                result.add(fromUri(clipData.getItemAt(i).getUri(), data.getType()));
            }
        } else if (data.getData() != null) {
            result.add(fromUri(data.getData(), data.getType()));
        }
        return result;
    }

    private static LocalMedia fromUri(Uri uri, String type) {
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setPictureType(mime != null ? mime : type);
        return media;
    }
}
