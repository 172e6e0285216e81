/*
 * Builds a layered photo inside the frame layout fl: a background picture from the camera or
 * gallery in bg_img, a bike picture from the assets in top_img, optional theme and overlay images,
 * and movable text views on a layer created after the first layout pass. Toolbar clicks open
 * pickers or toggle one of three bottom panels (opacity seekbar, theme list, overlay list), and
 * opening one panel hides the others. Text views are built in an input dialog from the chosen font
 * and color, and the callbacks act on whichever one is stored in br_selectview. Save renders fl
 * into a bitmap, writes it as a PNG, adds it to the media store and then opens the display screen
 * and finishes.
 */
package com.dortanor.horsephotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.dortanor.horsephotoeditor_Adapter.Dortanor_FontStyle_Adapter;
import com.dortanor.horsephotoeditor_Adapter.Dortanor_ThemeAdapter;
import com.dortanor.horsephotoeditor_Effect.Dortanor_FrameModel;
import com.dortanor.horsephotoeditor_MultiTouch.Dortanor_MultiTouchListener;
import com.dortanor.horsephotoeditor_TextEditor.Dortanor_DragTextView;
import com.dortanor.horsephotoeditor_TextEditor.Dortanor_IEditImageInfo;
import com.dortanor.horsephotoeditor_TextEditor.Dortanor_TextManagerListener;
import com.dortanor.horsephotoeditor_Util_file.Dortanor_AdjustBitmap;
import com.dortanor.horsephotoeditor_Util_file.Dortanor_ImageUtill;
import com.dortanor.horsephotoeditor_ambilwarna.AmbilWarnaDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Implements the text manager callbacks, which all work on the text view currently held in
 * br_selectview, and OnClickListener for the background image click.
 */
public class Dortanor_Bike_Photo_Edit_Activity extends Activity implements Dortanor_TextManagerListener, OnClickListener {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to
     * decide which image the returned result replaces.
     */
    public static final int CAMERA_IMAGES = 2;
    public static final int GALLARY_IMAGES = 1;
    public static final int BIKES_IMAGES = 3;
    static final int NONE = 5;
    static final int DRAG = 6;
    static final int ZOOM = 7;
    ImageView camera, gallary, text, top_img, save, opacity, bikes, effect, bg_effect, bg_img;
    RelativeLayout l2, mRlayout1, mRlayout2, rl1_seekbar, rl1_overlay, rl_Theme;
    FrameLayout fl, flTextManager;
    AbsoluteLayout absolute;
    /**
     * Pixel size of fl, read in the pre-draw listener; both stay 0 until the first layout pass has
     * run.
     */
    int drawScreenWidth, drawScreenHeight;
    private ImageView iv_effect, iv_overlay;
    int color = Color.BLACK;
    Typeface tf;
    SeekBar seekbar;
    /**
     * Full display size in pixels; the camera branch passes these as the bounds for decoding the
     * captured photo.
     */
    int screenWidth, screenHeight;
    /**
     * Created at the end of onCreate, so it exists before the first onResume acquires it.
     */
    PowerManager.WakeLock wl;
    int mode = DRAG;
    Matrix matrix = new Matrix();
    Matrix matrix1 = new Matrix();
    Matrix savedMatrix = new Matrix();
    PointF start = new PointF();
    PointF mid = new PointF();
    float[] lastEvent = null;
    float d = 0f;
    /**
     * Static, so the last saved composite stays reachable after this activity finishes.
     */
    public static Bitmap save_bitmap;
    Bitmap bitmap, bmp;
    /**
     * filename is the PNG path written on save; path is the string that MediaStore insertImage
     * returns for the copy it adds to the gallery.
     */
    public static String filename, path;
    /**
     * Holds text entries for setTextPreviewInfo to rebuild; while its textarr is null that method
     * adds no text views.
     */
    Dortanor_IEditImageInfo iEditInfo = new Dortanor_IEditImageInfo();
    InterstitialAd entryInterstitialAd;

    /**
     * Initial text given to each new DragTextView constructor in the dialog's OK handler, which
     * then sets the typed text over it.
     */
    String s = "hii";
    Dortanor_DragTextView br_tview;
    /**
     * The selected text view, or null when none is selected. Tap and add callbacks set it; save, a
     * touch on l2 and delete clear it.
     */
    Dortanor_DragTextView br_selectview = null;
    /**
     * Collects each text view created through the input dialog; views rebuilt by
     * setTextPreviewInfo are not added here.
     */
    ArrayList<Dortanor_DragTextView> dList = new ArrayList<Dortanor_DragTextView>();
    /**
     * Labels for the font grid; the grid gets one cell per entry, and each cell position is used
     * as a font index.
     */
    ArrayList<String> items = null;
    /**
     * File the camera app writes its photo to; on external storage when it is mounted, otherwise
     * in the app's private files folder.
     */
    File br_mFileTemp;
    ImageView ivTheme, ivOverlay;

    /**
     * Index into the static bike_images list, read from the launching intent.
     */
    Integer position;
    private Dortanor_ThemeAdapter themeAdapter;
    /**
     * Rebuilt each time its panel opens; entry 0 is always the "none" choice that the click
     * handlers treat as clearing the image.
     */
    ArrayList<Dortanor_FrameModel> themeList;
    private ArrayList<Dortanor_FrameModel> overlaylist;
    private Dortanor_markHorizontalListView1 grid_Theme, grid_Overlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.dortanor_bike_photo_edit_activity);

        // The interstitial is loaded once here; each later show call first checks isLoaded, so an
        // ad that has not arrived yet is skipped.
        entryInterstitialAd = new InterstitialAd(Dortanor_Bike_Photo_Edit_Activity.this);
        entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));

        AdRequest adRequest1 = new AdRequest.Builder().build();
        entryInterstitialAd.loadAd(adRequest1);

        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        seekbar = (SeekBar) findViewById(R.id.seekbar_1);

        // Same storage choice as in onActivityResult, so the camera writes to the file that is
        // decoded later.
        final String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            br_mFileTemp = new File(Environment.getExternalStorageDirectory(),
                    "temp_photo.jpg");
        } else {
            br_mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
        }

        // Camera
        camera = (ImageView) findViewById(R.id.camera);

        // Gallery
        gallary = (ImageView) findViewById(R.id.gallary);

        // bikes
        bikes = (ImageView) findViewById(R.id.bikes);

        // text
        text = (ImageView) findViewById(R.id.text);

        // opacity
        opacity = (ImageView) findViewById(R.id.opacity);

        // effect
        effect = (ImageView) findViewById(R.id.effect);

        // overlay
        bg_effect = (ImageView) findViewById(R.id.bg_effect);

        // save/next
        save = (ImageView) findViewById(R.id.save);

        top_img = (ImageView) findViewById(R.id.top_img);
        bg_img = (ImageView) findViewById(R.id.bg_img);

        // Relative Layout for theme applied::
        rl_Theme = (RelativeLayout) findViewById(R.id.rl_Theme);

        // Relative Layout for overlay
        rl1_overlay = (RelativeLayout) findViewById(R.id.rl1_overlay);

        l2 = (RelativeLayout) findViewById(R.id.l2);

        rl1_seekbar = (RelativeLayout) findViewById(R.id.rl1_seekbar);

        fl = (FrameLayout) findViewById(R.id.fl);

        ivTheme = (ImageView) findViewById(R.id.iv_Theme);
        ivOverlay = (ImageView) findViewById(R.id.iv_Overlay);

        // Custom horizontal list views that hold the theme and overlay thumbnails.
        grid_Theme = (Dortanor_markHorizontalListView1) findViewById(R.id.grid_Theme);
        grid_Overlay = (Dortanor_markHorizontalListView1) findViewById(R.id.grid_overlay);

        bg_img.setOnClickListener(this);
        // Each image gets its own listener instance, so no touch state is shared between the
        // background and the bike.
        bg_img.setOnTouchListener(new Dortanor_MultiTouchListener());
        top_img.setOnTouchListener(new Dortanor_MultiTouchListener());

        ViewTreeObserver vto = fl.getViewTreeObserver();
        // fl has no size until it is laid out, so the text layer is built just before the first
        // draw, when getWidth and getHeight are valid. The listener removes itself first so this
        // runs only once. Until then flTextManager is null, so text cannot be added before that
        // pass.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            public boolean onPreDraw() {

                fl.getViewTreeObserver().removeOnPreDrawListener(this);
                drawScreenWidth = fl.getWidth();
                drawScreenHeight = fl.getHeight();

                absolute = new AbsoluteLayout(
                        getApplicationContext());

                LinearLayout view = new LinearLayout(getApplicationContext());
                view.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth));
                view.setGravity(Gravity.CENTER);
                view.setX(0);
                view.setY(0);

                // The text layer gets fl's exact size, then any stored text entries are replayed
                // onto it.
                addTextManagerView(drawScreenWidth, drawScreenHeight);
                setTextPreviewInfo();

                // Returning true lets this first draw go ahead.
                return true;
            }
        });

        // The launching intent must carry extras; if the "position" key is missing, getInt returns
        // 0 and the first bike is loaded.
        position = getIntent().getExtras().getInt("position");
        AssetManager assetManager = getAssets();
        try {
            // Opens the asset path stored in the other activity's static list; on IOException the
            // trace is printed and top_img keeps its layout image.
            InputStream istr = assetManager.open(Dortanor_Bike_Photo_Activity.bike_images.get(position));
            Bitmap bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
            top_img.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }

        camera.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                // With EXTRA_OUTPUT the camera writes the full photo to br_mFileTemp, so
                // onActivityResult reads that file and not the returned intent data.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(br_mFileTemp));
                startActivityForResult(intent, CAMERA_IMAGES);
            }
        });

        gallary.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                Intent i = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The ad is shown right after the picker starts, so it appears above the picker.
                startActivityForResult(i, GALLARY_IMAGES);
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }
        });

        bikes.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                // The other activity records the chosen index in its static position_Act1, which
                // onActivityResult reads for BIKES_IMAGES.
                Intent i = new Intent(Dortanor_Bike_Photo_Edit_Activity.this, Dortanor_Bike_Photo_Activity1.class);
                startActivityForResult(i, BIKES_IMAGES);
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }
            }
        });

        text.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                // Opening the text dialog also closes all three bottom panels.
                showInputDialog();
                rl1_seekbar.setVisibility(View.GONE);
                rl1_overlay.setVisibility(View.GONE);
                rl_Theme.setVisibility(View.GONE);
            }
        });

        opacity.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Acts as a toggle; hiding the seekbar enables both images again so their touch
                // listeners receive events again.
                if (rl1_seekbar.getVisibility() == View.VISIBLE) {
                    rl1_seekbar.setVisibility(View.GONE);
                    top_img.setEnabled(true);
                    bg_img.setEnabled(true);
                } else {

                    // The panel appears 200 ms after the tap. While it shows, both images are
                    // disabled, and the framework skips a disabled view's OnTouchListener, so
                    // dragging the seekbar cannot move them.
                    Handler han = new Handler();
                    han.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            rl1_seekbar.setVisibility(View.VISIBLE);
                            top_img.setEnabled(false);
                            bg_img.setEnabled(false);
                            rl1_overlay.setVisibility(View.GONE);
                            rl_Theme.setVisibility(View.GONE);
                        }
                    }, 200);
                }
            }
        });

        effect.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                // Toggles the theme panel; on each opening it hides the other two panels and
                // rebuilds the list and adapter.
                if (rl_Theme.getVisibility() == View.VISIBLE) {
                    rl_Theme.setVisibility(View.GONE);

                } else {
                    rl_Theme.setVisibility(View.VISIBLE);
                    rl1_overlay.setVisibility(View.GONE);
                    rl1_seekbar.setVisibility(View.GONE);

                    setThemeList();

                }
            }
        });

        bg_effect.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {

                // Works like the theme toggle, but for the overlay panel and its list.
                if (rl1_overlay.getVisibility() == View.VISIBLE) {
                    rl1_overlay.setVisibility(View.GONE);
                } else {
                    rl1_overlay.setVisibility(View.VISIBLE);
                    rl_Theme.setVisibility(View.GONE);
                    rl1_seekbar.setVisibility(View.GONE);

                    setOverlayList();
                }
            }
        });

        save.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                // Hides the selected text's border and clears the selection before capture, so the
                // border frame is not drawn into the saved image.
                for (Dortanor_DragTextView view : dList) {
                    if (br_selectview != null) {
                        br_selectview.HideBorderView();
                    }
                    br_selectview = null;
                }

                // Creates the save folder if needed and returns a new timestamped PNG path.
                filename = getFilename();
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl);
                // The drawing cache of fl holds everything it draws: background, bike, theme,
                // overlay and the text layer, so the saved image matches the screen.
                frameLayout.setDrawingCacheEnabled(true);
                frameLayout.buildDrawingCache();
                save_bitmap = Bitmap.createBitmap(frameLayout
                        .getDrawingCache(true));
                FileOutputStream out;
                try {
                    out = new FileOutputStream(filename);

                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    save_bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    // Adds a second copy of the bitmap to the media store under the title "Title",
                    // separate from the file written just above.
                    path = Images.Media.insertImage(getContentResolver(),
                            save_bitmap, "Title", null);

                    Toast.makeText(getApplicationContext(),
                            "File Saved Succsessfull", 1000).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The display screen is started and this activity finished before the ad check, so
                // the ad shows over the new screen.
                Intent i = new Intent(Dortanor_Bike_Photo_Edit_Activity.this, Dortanor_Display_Photo.class);
                startActivity(i);
                Dortanor_Bike_Photo_Edit_Activity.this.finish();
                if (entryInterstitialAd.isLoaded()) {
                    entryInterstitialAd.show();
                }

            }
        });

        seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekbar) {

            }

            public void onStartTrackingTouch(SeekBar seekbar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // ImageView.setAlpha(int) takes 0 to 255, so progress is used directly as the
                // bike's opacity; progress 255 is fully opaque and 128 is about half.
                top_img.setAlpha(progress);
            }
        });

        l2.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on l2 clears the text selection, then returns false so the event still
                // reaches other handlers.
                for (Dortanor_DragTextView view : dList) {
                    if (br_selectview != null) {
                        br_selectview.HideBorderView();
                    }
                    br_selectview = null;
                }
                return false;
            }
        });

        PowerManager pm = (PowerManager) this
                .getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen at full brightness while held; "DoNotDimScreen" is only
        // its tag.
        wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wake lock keeps the screen fully on while the editor is in front. It is acquired
        // every time the activity resumes and released when it pauses.
        wl.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the lock taken in onResume, so the screen can dim once the editor is no longer
        // in front.
        wl.release();
    }

    /**
     * Uses a folder under external storage named by the save_folder string and creates it with any
     * missing parents. The file name is the current time in milliseconds plus ".png", so each save
     * gets a new file.
     */
    private String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory()
                .getPath(), getResources().getString(R.string.save_folder));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/"
                + System.currentTimeMillis() + ".png";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored, so a cancelled camera or picker leaves both
        // images as they were.
        if (resultCode == RESULT_OK) {

            if (requestCode == CAMERA_IMAGES) {
                // Repeats the choice made in onCreate so br_mFileTemp points at the same path the
                // camera was told to write to.
                final String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    br_mFileTemp = new File(Environment
                            .getExternalStorageDirectory(), "temp_photo.jpg");
                } else {
                    br_mFileTemp = new File(getFilesDir(), "temp_photo.jpg");
                }

                // decodeFile is given the file and the screen height and width;
                // adjustImageOrientation is given the file and that bitmap; the result is then
                // copied into a mutable ARGB_8888 bitmap before it is shown.
                bmp = Dortanor_AdjustBitmap.decodeFile(br_mFileTemp,
                        screenHeight, screenWidth);
                bmp = Dortanor_AdjustBitmap
                        .adjustImageOrientation(br_mFileTemp, bmp);
                bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
                bg_img.setImageBitmap(bmp);
            } else if (requestCode == GALLARY_IMAGES) {

                // The picked image's Uri is kept in the static field on Dortanor_ImageUtill before
                // bg_img loads it.
                Dortanor_ImageUtill.selectedImageUri = data.getData();

                bg_img.setImageURI(Dortanor_ImageUtill.selectedImageUri);
            } else if (requestCode == BIKES_IMAGES) {
                AssetManager assetManager = getAssets();
                try {
                    // Reads the index that the bike picker stored in its static position_Act1 and
                    // loads that asset into top_img, as in onCreate.
                    InputStream istr = assetManager.open(Dortanor_Bike_Photo_Activity.bike_images.get(Dortanor_Bike_Photo_Activity1.position_Act1));
                    Bitmap bitmap = BitmapFactory.decodeStream(istr);
                    istr.close();
                    top_img.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the text dialog. The font grid and color picker store their choices in the tf and
     * color fields, and OK turns the typed text into a new movable text view on flTextManager.
     */
    protected void showInputDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dortanor_input_dialog);

        items = new ArrayList<String>();
        items.add("ABC");
        items.add("ABC");
        items.add("ABC");
        items.add("ABC");
        items.add("ABC");
        items.add("ABC");
        items.add("ABC");
        items.add("ABC");
        items.add("ABC");
        items.add("ABC");
        final EditText editText = (EditText) dialog
                .findViewById(R.id.edittext);
        final ImageView color_img = (ImageView) dialog
                .findViewById(R.id.color_img);
        final ImageView ok = (ImageView) dialog.findViewById(R.id.ok);
        final ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);
        final ImageView view1 = (ImageView) dialog.findViewById(R.id.sepreator);
        final GridView font_list = (GridView) dialog
                .findViewById(R.id.font_list);
        // The adapter gets the ten labels, so the grid has positions 0 to 9.
        final Dortanor_FontStyle_Adapter adapter = new Dortanor_FontStyle_Adapter(this,
                items);
        font_list.setAdapter(adapter);
        font_list.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 picks the default typeface again. Any other position indexes fontFromAsset
                // directly, so that array needs at least as many entries as the ten items in the
                // font grid.
                if (position == 0) {
                    tf = Typeface.DEFAULT;
                    editText.setTypeface(tf);
                } else {
                    tf = Typeface.createFromAsset(getAssets(),
                            Dortanor_ImageUtill.fontFromAsset[position]);
                    editText.setTypeface(tf);
                }

            }
        });

        dialog.show();

        color_img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens with the current color field; onOk saves the new color there,
                // so it carries over to later texts and later dialogs.
                AmbilWarnaDialog dialog = new AmbilWarnaDialog(
                        Dortanor_Bike_Photo_Edit_Activity.this,
                        color,
                        new AmbilWarnaDialog.OnAmbilWarnaListener() {
                            // Executes, when user click Cancel button
                            public void onCancel(AmbilWarnaDialog dialog) {

                                Toast.makeText(getApplicationContext(),
                                        "cancel", Toast.LENGTH_SHORT).show();
                            }

                            // Executes, when user click OK button
                            public void onOk(AmbilWarnaDialog dialog, int color) {
                                // Qualified with the activity because the color parameter hides
                                // the field of the same name.
                                Dortanor_Bike_Photo_Edit_Activity.this.color = color;
                                editText.setTextColor(color);
                            }
                        });
                dialog.show();
            }
        });

        ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears any earlier selection so only one text view shows a border.
                if (br_selectview != null) {
                    br_selectview.HideBorderView();
                }
                br_selectview = null;

                Dortanor_DragTextView tview = new Dortanor_DragTextView(Dortanor_Bike_Photo_Edit_Activity.this, s);

                // Passes the resize, close, flip and border drawables plus a size of 24 dp
                // converted to pixels.
                tview.intializeview(R.drawable.dortanor_resizer, R.drawable.dortanor_close,
                        R.drawable.dortanor_flip, R.drawable.dortanor_border_textview,
                        dpToPx(24));
                // Appending "" turns the Editable into a String.
                tview.SetTextString(editText.getText() + "");
                tview.SetTextColor(color);
                // tf keeps the last font picked in any dialog and is still null if no font has
                // been picked yet.
                tview.SetTextFontStyle(tf);
                tview.SetTextAlignmentCenter();
                // The new view goes onto the text layer and into dList, so save and the l2 touch
                // handler can clear its selection.
                flTextManager.addView(tview);

                dList.add(tview);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; any color or font picked stays in the fields for
                // the next text.
                dialog.cancel();
            }
        });

    }

    /**
     * Multiplies by the display density and rounds: 24 dp is 48 px at density 2.0 and 36 px at
     * density 1.5.
     */
    public int dpToPx(int dp) {
        float density = getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Override
    public void onAddViewListener(Dortanor_DragTextView view_textadded) {
        // The newly added view becomes the selection, so later callbacks act on it.
        br_selectview = view_textadded;

    }

    @SuppressLint("NewApi")
    @Override
    public void onTapListener(View view_textSelected) {

        // The tap arrives from a view nested two levels inside a Dortanor_DragTextView, so the
        // grandparent is the text view itself.
        Dortanor_DragTextView tview = (Dortanor_DragTextView) view_textSelected.getParent()
                .getParent();

        // Shows the border on the tapped view before the loop below hides all the others.
        br_selectview = tview;
        br_selectview.ShowBorderView(R.drawable.dortanor_border_textview);

        // Hide the border on every other text view
        Runnable run = new Runnable() {

            @Override
            public void run() {

                // The runnable is called with run() directly and not posted, so the other borders
                // are hidden at once on this thread.
                int length = flTextManager
                        .getChildCount();

                for (int i = 0; i < length; i++) {
                    // The cast needs every child of flTextManager to be a Dortanor_DragTextView;
                    // adding any other kind of view to that layer would throw here.
                    Dortanor_DragTextView tcview = (Dortanor_DragTextView) flTextManager
                            .getChildAt(i);
                    if (tcview != br_selectview) {
                        tcview.HideBorderView();
                    }
                }

            }
        };
        run.run();

    }

    @SuppressLint("NewApi")
    @Override
    public void onSingleTapOnTextView() {

    }

    @Override
    public void onDoubleTapOnTextView() {

        if (br_selectview != null) {
            String temp = br_selectview.getTextString();
        }

    }

    @Override
    public void onTextDeleteTapListener() {

        // Removes the selected view from the text layer and clears the selection; with nothing
        // selected it does nothing.
        if (br_selectview != null) {
            flTextManager.removeView(br_selectview);
            br_selectview = null;
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onTextTopTapListener() {

    }

    @Override
    public void onLayoutParamsTvModified(LayoutParams params) {
        // Applies the changed layout params to the selected view; with nothing selected the change
        // is dropped.
        if (br_selectview != null) {
            br_selectview.setLayoutParmasExistView(params);
        }
    }

    @Override
    public boolean onSizeLessExceed(boolean isexceed) {
        // br_selectview must be set when this is called. Returns false once the text size reaches
        // 24 and true below it: size 30 gives false, size 20 gives true.
        if (br_selectview.getTextSize() >= 24) {

            return false;
        }

        return true;

    }

    /**
     * The layer is added after fl's other children, so it draws above the images and receives
     * touches first.
     */
    private void addTextManagerView(int width, int height) {
        flTextManager = new FrameLayout(this);
        flTextManager.setLayoutParams(new LayoutParams(width, height));

        fl.addView(flTextManager);
    }

    private void setTextPreviewInfo() {
        // Returns early when the layer does not exist yet, since this runs from the pre-draw
        // listener only after the layer is built.
        if (flTextManager == null) {
            return;
        }
        // Clears the layer first, so calling this again rebuilds the texts without duplicating
        // them.
        flTextManager.removeAllViews();

        if (iEditInfo.textarr == null) {
            return;
        }

        int length = iEditInfo.textarr.size();

        // Each stored entry becomes a text view with its stored text, color, layout params and
        // rotation, added with its border hidden and with no selection left set.
        for (int i = 0; i < length; i++) {

            br_selectview = null;

            Dortanor_DragTextView tview = new Dortanor_DragTextView(this, "Some \nText Here...");

            tview.intializeview(R.drawable.dortanor_resizer, R.drawable.dortanor_close,
                    R.drawable.dortanor_border_textview, R.drawable.dortanor_flip,
                    dpToPx(24));
            tview.SetTextString(iEditInfo.textarr.get(i).usertext);
            tview.SetTextColor(iEditInfo.textarr.get(i).usercolor);
            if (!iEditInfo.textarr.get(i).userfont.equals("")) {
            }
            tview.setLayoutParmasExistView(iEditInfo.textarr.get(i).params, iEditInfo.textarr
                    .get(i).paramsRotation);
            flTextManager.addView(tview);
            br_selectview = null;
            tview.HideBorderView();

        }
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Builds a new list and adapter and attaches a new click handler each time the theme panel
     * opens.
     */
    private void setThemeList() {
        // Call THEME ARRAYLIST
        setArraylistForTheme();
        themeAdapter = new Dortanor_ThemeAdapter(this, themeList);
        grid_Theme.setAdapter(themeAdapter);
        grid_Theme.setOnItemClickListener(new theme());
    }

    private void setArraylistForTheme() {
        // CREATE THEME LIST WITH NONE
        themeList = new ArrayList<Dortanor_FrameModel>();

        // Entry 0 is the "none" cell; the theme click handler clears the theme image for position
        // 0.
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_ic_panel_none,
                R.drawable.dortanor_ic_panel_none));

        // The click handler shows the getFrmId image of the chosen entry in ivTheme.
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_t_1, R.drawable.dortanor_e1));
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_t_2, R.drawable.dortanor_e2));
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_t_3, R.drawable.dortanor_e3));
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_t_4, R.drawable.dortanor_e4));
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_t_5, R.drawable.dortanor_e5));
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_t_6, R.drawable.dortanor_e6));
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_t_7, R.drawable.dortanor_e7));
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_t_8, R.drawable.dortanor_e8));
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_t_9, R.drawable.dortanor_e9));
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_t_10, R.drawable.dortanor_e10));
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_t_11, R.drawable.dortanor_e11));
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_t_12, R.drawable.dortanor_e12));
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_t_13, R.drawable.dortanor_e13));
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_t_14, R.drawable.dortanor_e14));
        themeList.add(new Dortanor_FrameModel(R.drawable.dortanor_t_15, R.drawable.dortanor_e15));

    }

    // CALL ADAPTER FOR OVERLAY
    private void setOverlayList() {
        // Call OVERLAY ARRAYLIST
        setArraylistForOverlay();
        themeAdapter = new Dortanor_ThemeAdapter(this, overlaylist);
        grid_Overlay.setAdapter(themeAdapter);
        grid_Overlay.setOnItemClickListener(new Overlay());
    }

    private void setArraylistForOverlay() {

        overlaylist = new ArrayList<Dortanor_FrameModel>();
        // Entry 0 is the "none" cell, which the Overlay handler turns into clearing ivOverlay.
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_ic_panel_none,
                R.drawable.dortanor_ic_panel_none));
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_t1, R.drawable.dortanor_o_1));
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_t2, R.drawable.dortanor_o_2));
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_t3, R.drawable.dortanor_o_3));
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_t4, R.drawable.dortanor_o_4));
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_t5, R.drawable.dortanor_o_5));
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_dortanor_t6, R.drawable.dortanor_o_6));
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_t7, R.drawable.dortanor_o_7));
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_t8, R.drawable.dortanor_o_8));
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_t9, R.drawable.dortanor_o_9));
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_t10, R.drawable.dortanor_o_10));
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_t11, R.drawable.dortanor_o_11));
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_t12, R.drawable.dortanor_o_12));
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_t13, R.drawable.dortanor_o_13));
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_t14, R.drawable.dortanor_o_14));
        overlaylist.add(new Dortanor_FrameModel(R.drawable.dortanor_t15, R.drawable.dortanor_o_15));
    }

    // Overlay item click
    class Overlay implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (position == 0) {
                ivOverlay.setImageResource(0);
            } else {
                ivOverlay.setImageResource(0);
                ivOverlay.setImageResource((overlaylist.get(position)).getFrmId());
            }
        }
    }

    // Theme item click
    class theme implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (position == 0) {
                ivTheme.setImageResource(0);
            } else {
                ivTheme.setImageResource((themeList.get(position)).getFrmId());
            }

        }
    }
}
