/*
 * Turns a tap in the wallpaper grid into an action chosen by position and item type. Position 0
 * opens the image picker. The next wallpaperPaths.size() positions map to wallpaperEntries, and
 * any later positions map to liveWallpapers. Local stills open a set or crop screen. Live types
 * write their settings through RatingState and start the matching wallpaper service, but only once
 * the files they need are found on disk. Video items either hand off to the view's video helper or
 * open a preview screen.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.gradient.GradientWallpaperService;
import com.welrovan.theme.store.livewallpaper.hypnoclock.Clock2WallpaperService;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices;

import java.io.File;

import common.RatingState;
import themefragment.WallpaperStoreFragment;
import model.WallpaperItem;
import common.AppUtils;

/**
 * Holds no state of its own. Every lookup goes through the wrapped view's lists and activity at
 * tap time, so it sees their current contents.
 */
public final class WallpaperItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Supplies the lists indexed by tap position, the activity that starts screens and services,
     * and the video helper.
     */
    public final MineWallpaperView wallpaperView;

    public WallpaperItemClickListener(MineWallpaperView view) {
        wallpaperView = view;
    }

    /**
     * Worked example with wallpaperPaths.size() 3: position 2 reads wallpaperEntries[1], and
     * position 4 reads liveWallpapers[0]. The picker test uses id rather than position. Each type
     * comparison calls equals on the item's type, so a null type throws, and an unknown type does
     * nothing.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first item opens the system image picker
        if (id == 0) {
            // The picker launcher lives on the tab host activity; in any other context the tap
            // does nothing.
            if (wallpaperView.getContext() instanceof KKStoreTabHostActivity) {
                // Restricts the picker to images only, so videos are not offered.
                PickVisualMediaRequest pickVisualMediaRequest = new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build();
                ((KKStoreTabHostActivity) wallpaperView.getContext()).pickMediaLauncher.launch(pickVisualMediaRequest);
            }
        } else if (position > wallpaperView.wallpaperPaths.size()) {
            // Items after the local wallpapers are live wallpapers
            int positionLocal = position - wallpaperView.wallpaperPaths.size() - 1;
            // Taps past the end of the live list are ignored rather than indexing out of range.
            if (wallpaperView.liveWallpapers.size() > positionLocal) {
                WallpaperItem wallpaperItem = wallpaperView.liveWallpapers.get(positionLocal);
                // Live items give background and mask as names relative to the base path. Clock
                // and space items give full paths, which are checked without this prefix.
                String filePath = KKStoreTabHostActivity.basePath + File.separator;
                if (wallpaperItem.type.equals("type_water_ripple_wallpaper")) {
                    File file = new File(filePath + wallpaperItem.background);
                    File file2 = new File(filePath + wallpaperItem.mask);
                    // The ripple needs both background and mask files. If either is missing,
                    // nothing is applied.
                    if (file.exists() && file2.exists()) {
                        RatingState.setWaterRippleWallpaper(wallpaperView.activity, wallpaperItem.background, wallpaperItem.mask);
                    }
                } else if (wallpaperItem.type.equals("type_video_wallpaper")) {
                    String path = wallpaperItem.url;
                    String video_size = wallpaperItem.videoSize;
                    // The video helper path is taken only when the video service is not running
                    // and the item's local video exists. Otherwise, the preview screen opens with
                    // the remote url, size, list index and local path.
                    if(!RatingState.isServiceRunning(wallpaperView.activity,VideoWallpaperService.class.getName())&& wallpaperView.hasVideoFile(wallpaperItem.path)) {
                        // Pending view and video path are stored before the helper starts, so they
                        // are in place when it runs.
                        AppUtils.setPendingWallpaperView(wallpaperView.activity, wallpaperView.wallpaperView);
                        AppUtils.setVideoPath(wallpaperView.activity, wallpaperItem.path);
                        wallpaperView.videoHelper.start(wallpaperView.activity);
                    }else{
                        VideoPreviewActivity.start(wallpaperView.activity, path,video_size,positionLocal,wallpaperItem.path);
                    }
                } else if (wallpaperItem.type.equals("gradient")) {
                    // The gradient needs no files, so its service starts without any check.
                    RatingState.startLiveWallpaper(wallpaperView.activity, GradientWallpaperService.class);
                } else if (wallpaperItem.type.equals("bezier_clock")) {
                    // The background is checked as a full path, then the clock source and
                    // background are stored before the service starts, so it can read them.
                    File file = new File(wallpaperItem.background);
                    if (file.exists()) {
                        RatingState.setBezierClockSource(wallpaperView.activity, wallpaperItem.path);
                        RatingState.setBezierClockBackground(wallpaperView.activity, wallpaperItem.background);
                        RatingState.startLiveWallpaper(wallpaperView.activity, BezierWallpaperService.class);
                    }
                } else if (wallpaperItem.type.equals("hypnotic_clock")) {
                    File file = new File(wallpaperItem.background);
                    if (file.exists()) {
                        RatingState.setHypnoticClockBackground(wallpaperView.activity, wallpaperItem.background);
                        RatingState.startLiveWallpaper(wallpaperView.activity, Clock2WallpaperService.class);
                    }
                } else if (wallpaperItem.type.equals("particle")) {
                    // Particle and Xperia backgrounds are relative names, checked under the base
                    // path but stored without it.
                    File file = new File(filePath + wallpaperItem.background);
                    if (file.exists()) {
                        RatingState.setParticleSource(wallpaperView.activity, wallpaperItem.path);
                        RatingState.setParticleBackground(wallpaperView.activity, wallpaperItem.background);
                        RatingState.startLiveWallpaper(wallpaperView.activity, ParticleWallpaperServices.class);
                    }
                } else if (wallpaperItem.type.equals("xperiaz01")) {
                    File file = new File(filePath + wallpaperItem.background);
                    if (file.exists()) {
                        RatingState.setXperiaZ01Background(wallpaperView.activity, wallpaperItem.background);
                        RatingState.startLiveWallpaper(wallpaperView.activity, XperiaZ01WallpaperServices.class);
                    }
                } else if (wallpaperItem.type.equals("xperiaz02")) {
                    File file = new File(filePath + wallpaperItem.background);
                    if (file.exists()) {
                        RatingState.setXperiaZ02Background(wallpaperView.activity, wallpaperItem.background);
                        RatingState.startLiveWallpaper(wallpaperView.activity, XperiaZ02WallpaperServices.class);
                    }
                } else if (wallpaperItem.type.equals("xperiaz03")) {
                    File file = new File(filePath + wallpaperItem.background);
                    if (file.exists()) {
                        RatingState.setXperiaZ03Background(wallpaperView.activity, wallpaperItem.background);
                        RatingState.startLiveWallpaper(wallpaperView.activity, XperiaZ03WallpaperServices.class);
                    }
                } else if (wallpaperItem.type.equals("space")) {
                    // Space checks that the downloaded zip exists but stores the folder path, so
                    // the service reads the folder the zip unpacks to.
                    File file = new File(wallpaperItem.zipPath);
                    if (file.exists()) {
                        RatingState.setSpaceWallpaperPath(wallpaperView.activity, wallpaperItem.folderPath);
                        RatingState.startLiveWallpaper(wallpaperView.activity, SpaceWallpaperServices.class);
                    }
                }
            }
        } else {
            // Positions 1 to wallpaperPaths.size() map to wallpaperEntries at position - 1, so
            // wallpaperEntries must have an entry for each of these positions.
            WallpaperEntry wallpaperEntry = wallpaperView.wallpaperEntries.get(position - 1);
            if (wallpaperEntry.type.equals("normal")) {
                Intent intent = new Intent();
                // The raw Class type lets the target swap between two activities.
                Class cls = WallpaperSetActivity.class;
                // Under the winner launcher the cropper opens instead of the set screen.
                if (WallpaperStoreFragment.isWinnerLauncher)
                    cls = WallpaperCropperActivity.class;

                // Worked example: thumbPath /w/thumb/a.png becomes /w/a.jpg. If that file is
                // missing, /w/a.jpeg is tried, then /w/a.png. The last name is used even if no
                // file exists. Both replace calls change every occurrence, not just the last.
                intent.setClass(wallpaperView.getContext(), cls);
                // The full image sits beside the thumbnail, as jpg, jpeg or png
                String imagePath = wallpaperEntry.thumbPath.replace("thumb/", "").replace(".png", ".jpg");
                if (!new File(imagePath).exists()){
                    imagePath = imagePath.replace(".jpg", ".jpeg");
                    if (!new File(imagePath).exists()){
                        imagePath = imagePath.replace(".jpeg", ".png");
                    }
                }

                // The chosen screen receives the full image as a file Uri in the intent data.
                intent.setData(Uri.fromFile(new File(imagePath)));
                // Request code 1 tags the result this activity gets back in onActivityResult.
                wallpaperView.activity.startActivityForResult(intent, 1);
            } else if (wallpaperEntry.type.equals("type_water_ripple_wallpaper")) {
                // Inside this branch the type is always the water ripple one, so the switch always
                // picks background.png and mask.png.
                String type = wallpaperEntry.type;
                String name = wallpaperEntry.name;
                String filePath = KKStoreTabHostActivity.basePath + File.separator;
                // Relative to the base path; clock wallpapers get the absolute path
                String path = ".ThemePlay" + "/wallpaper/LiveWallpaper" + File.separator + name + File.separator;

                String wallpaperPath = null;
                String maskPath = null;

                switch(type) {
                    case "xperiaz01":
                    case "xperiaz02":
                    case "xperiaz03":
                    case "particle":
                        wallpaperPath = path+"background.jpg";
                        break;
                    case "hypnotic_clock":
                    case "bezier_clock":
                        wallpaperPath = filePath+path+"background.jpg";
                        break;
                    case "type_water_ripple_wallpaper":
                        wallpaperPath = path+"background.png";
                        maskPath = path+"mask.png";
                        break;
                }

                // Both files are checked under the base path. The relative paths are what get
                // stored, the same form the live ripple branch passes.
                File file = new File(filePath + wallpaperPath);
                File file2 = new File(filePath + maskPath);
                if (file.exists() && file2.exists()) {
                    RatingState.setWaterRippleWallpaper(wallpaperView.activity, wallpaperPath, maskPath);
                }
            }else if (wallpaperEntry.type.equals("type_video_wallpaper")) {
                String name = wallpaperEntry.name;
                // Without the local video file the tap does nothing, unlike the live list, which
                // falls back to the preview.
                if(wallpaperView.hasVideoFile(name)){
                    // If the video service is not running, the helper starts with this video. If
                    // it is already running, the preview opens with no url or size, only the list
                    // index and name.
                    if(!AppUtils.isLiveWallpaperRunning(wallpaperView.activity,VideoWallpaperService.class.getName())){
                        AppUtils.setPendingWallpaperView(wallpaperView.activity, wallpaperView.wallpaperView);
                        AppUtils.setVideoPath(wallpaperView.activity, name);
                        wallpaperView.videoHelper.start(wallpaperView.activity);
                    }else{
                        VideoPreviewActivity.start(wallpaperView.activity, null, null,position - 1,name);
                    }
                }
            } else if (wallpaperEntry.type.equals("gradient")) {
                RatingState.startLiveWallpaper(wallpaperView.activity, GradientWallpaperService.class);
            } else if (wallpaperEntry.type.equals("bezier_clock")) {
                String type = wallpaperEntry.type;
                String name = wallpaperEntry.name;
                String filePath = KKStoreTabHostActivity.basePath + File.separator;
                String path = ".ThemePlay" + "/wallpaper/LiveWallpaper" + File.separator + name + File.separator;

                String wallpaperPath = null;

                // Here the type is bezier_clock, so the switch yields the full path
                // basePath/.ThemePlay/wallpaper/LiveWallpaper/name/background.jpg.
                switch(type) {
                    case "xperiaz01":
                    case "xperiaz02":
                    case "xperiaz03":
                    case "particle":
                        wallpaperPath = path+"background.jpg";
                        break;
                    case "hypnotic_clock":
                    case "bezier_clock":
                        wallpaperPath = filePath+path+"background.jpg";
                        break;
                    case "type_water_ripple_wallpaper":
                        wallpaperPath = path+"background.png";
                        break;
                }

                // The path is already full, so it is checked and stored as is, without the base
                // path prefix.
                File file = new File(wallpaperPath);
                if (file.exists()) {
                    RatingState.setBezierClockBackground(wallpaperView.activity, wallpaperPath);
                    RatingState.startLiveWallpaper(wallpaperView.activity, BezierWallpaperService.class);
                }
            } else if (wallpaperEntry.type.equals("hypnotic_clock")) {
                String type = wallpaperEntry.type;
                String name = wallpaperEntry.name;
                String filePath = KKStoreTabHostActivity.basePath + File.separator;
                String path = ".ThemePlay" + "/wallpaper/LiveWallpaper" + File.separator + name + File.separator;

                String wallpaperPath = null;

                // Here the type is hypnotic_clock, so the switch yields the same full-path
                // background.jpg as the bezier branch.
                switch(type) {
                    case "xperiaz01":
                    case "xperiaz02":
                    case "xperiaz03":
                    case "particle":
                        wallpaperPath = path+"background.jpg";
                        break;
                    case "hypnotic_clock":
                    case "bezier_clock":
                        wallpaperPath = filePath+path+"background.jpg";
                        break;
                    case "type_water_ripple_wallpaper":
                        wallpaperPath = path+"background.png";
                        break;
                }

                // Checked and stored as a full path, matching the clock handling in the live list.
                File file = new File(wallpaperPath);
                if (file.exists()) {
                    RatingState.setHypnoticClockBackground(wallpaperView.activity, wallpaperPath);
                    RatingState.startLiveWallpaper(wallpaperView.activity, Clock2WallpaperService.class);
                }
            }else if (wallpaperEntry.type.equals("particle")) {
                String type = wallpaperEntry.type;
                String name = wallpaperEntry.name;
                String filePath = KKStoreTabHostActivity.basePath + File.separator;
                String path = ".ThemePlay" + "/wallpaper/LiveWallpaper" + File.separator + name + File.separator;

                String wallpaperPath = null;

                // Here the type is particle, so the path stays relative:
                // .ThemePlay/wallpaper/LiveWallpaper/name/background.jpg.
                switch(type) {
                    case "xperiaz01":
                    case "xperiaz02":
                    case "xperiaz03":
                    case "particle":
                        wallpaperPath = path+"background.jpg";
                        break;
                    case "hypnotic_clock":
                    case "bezier_clock":
                        wallpaperPath = filePath+path+"background.jpg";
                        break;
                    case "type_water_ripple_wallpaper":
                        wallpaperPath = path+"background.png";
                        break;
                }

                // The existence check adds the base path, while the relative form is stored, as in
                // the live particle branch.
                File file = new File(filePath + wallpaperPath);
                if (file.exists()) {
                    RatingState.setParticleBackground(wallpaperView.activity, wallpaperPath);
                    RatingState.startLiveWallpaper(wallpaperView.activity, ParticleWallpaperServices.class);
                }
            } else if (wallpaperEntry.type.equals("xperiaz01")) {
                String type = wallpaperEntry.type;
                String name = wallpaperEntry.name;
                String filePath = KKStoreTabHostActivity.basePath + File.separator;
                String path = ".ThemePlay" + "/wallpaper/LiveWallpaper" + File.separator + name + File.separator;

                String wallpaperPath = null;

                // The type is xperiaz01, so the switch gives the relative background.jpg path
                // under the item's folder.
                switch(type) {
                    case "xperiaz01":
                    case "xperiaz02":
                    case "xperiaz03":
                    case "particle":
                        wallpaperPath = path+"background.jpg";
                        break;
                    case "hypnotic_clock":
                    case "bezier_clock":
                        wallpaperPath = filePath+path+"background.jpg";
                        break;
                    case "type_water_ripple_wallpaper":
                        wallpaperPath = path+"background.png";
                        break;
                }

                // Checked under the base path and stored relative before the matching service
                // starts. The next two branches repeat this for xperiaz02 and xperiaz03.
                File file = new File(filePath + wallpaperPath);
                if (file.exists()) {
                    RatingState.setXperiaZ01Background(wallpaperView.activity, wallpaperPath);
                    RatingState.startLiveWallpaper(wallpaperView.activity, XperiaZ01WallpaperServices.class);
                }
            } else if (wallpaperEntry.type.equals("xperiaz02")) {
                String type = wallpaperEntry.type;
                String name = wallpaperEntry.name;
                String filePath = KKStoreTabHostActivity.basePath + File.separator;
                String path = ".ThemePlay" + "/wallpaper/LiveWallpaper" + File.separator + name + File.separator;

                String wallpaperPath = null;

                switch(type) {
                    case "xperiaz01":
                    case "xperiaz02":
                    case "xperiaz03":
                    case "particle":
                        wallpaperPath = path+"background.jpg";
                        break;
                    case "hypnotic_clock":
                    case "bezier_clock":
                        wallpaperPath = filePath+path+"background.jpg";
                        break;
                    case "type_water_ripple_wallpaper":
                        wallpaperPath = path+"background.png";
                        break;
                }

                File file = new File(filePath + wallpaperPath);
                if (file.exists()) {
                    RatingState.setXperiaZ02Background(wallpaperView.activity, wallpaperPath);
                    RatingState.startLiveWallpaper(wallpaperView.activity, XperiaZ02WallpaperServices.class);
                }
            } else if (wallpaperEntry.type.equals("xperiaz03")) {
                String type = wallpaperEntry.type;
                String name = wallpaperEntry.name;
                String filePath = KKStoreTabHostActivity.basePath + File.separator;
                String path = ".ThemePlay" + "/wallpaper/LiveWallpaper" + File.separator + name + File.separator;

                String wallpaperPath = null;

                switch(type) {
                    case "xperiaz01":
                    case "xperiaz02":
                    case "xperiaz03":
                    case "particle":
                        wallpaperPath = path+"background.jpg";
                        break;
                    case "hypnotic_clock":
                    case "bezier_clock":
                        wallpaperPath = filePath+path+"background.jpg";
                        break;
                    case "type_water_ripple_wallpaper":
                        wallpaperPath = path+"background.png";
                        break;
                }

                File file = new File(filePath + wallpaperPath);
                if (file.exists()) {
                    RatingState.setXperiaZ03Background(wallpaperView.activity, wallpaperPath);
                    RatingState.startLiveWallpaper(wallpaperView.activity, XperiaZ03WallpaperServices.class);
                }
            }else if (wallpaperEntry.type.equals("space")) {
                String type = wallpaperEntry.type;
                String name = wallpaperEntry.name;
                String filePath = KKStoreTabHostActivity.basePath + File.separator;

                // Example: name galaxy gives
                // basePath/.ThemePlay/wallpaper/LiveWallpaper/galaxy.zip. The folder path is the
                // same without .zip.
                String wallpaperPath = KKStoreTabHostActivity.basePath + File.separator +".ThemePlay" + "/wallpaper/LiveWallpaper" + File.separator + name +".zip";
                String folderPath = KKStoreTabHostActivity.basePath + File.separator +".ThemePlay" + "/wallpaper/LiveWallpaper" + File.separator + name;

                switch(type) {
                    case "hypnotic_clock":
                    case "bezier_clock":
                        filePath = KKStoreTabHostActivity.basePath + File.separator;
                        break;
                }

                // Only an existing zip lets the wallpaper start. The service is then pointed at
                // the folder, not the zip.
                File file = new File(wallpaperPath);
                if (file.exists()) {
                    RatingState.setSpaceWallpaperPath(wallpaperView.activity, folderPath);
                    RatingState.startLiveWallpaper(wallpaperView.activity, SpaceWallpaperServices.class);
                }
            }
        }
    }
}
