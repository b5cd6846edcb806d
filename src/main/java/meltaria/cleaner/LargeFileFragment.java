/*
 * Finds large media and document files through the media store, lists them, and deletes the ones
 * the user selects. When the view is built, it sums the sizes of every image, audio, video and
 * document path the store knows into a circular progress bar and a counter. Pressing scan queries
 * the stores chosen by four switches into scannedPaths, filters those paths by suffix and size
 * into largeFiles, and gives a de-duplicated copy to LargeFilesAdapter. A tap on the draggable
 * delete view removes each selected file from the store and the disk, saves the switch states in
 * the "messages" preferences, and starts LargeFileActivity again. When the new fragment finds the
 * saved flag, it restores the switches and repeats the scan without a button press.
 */
package meltaria.cleaner;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Most of the state sits in instance fields that the loaders, both scan paths and the touch
 * handler all share, so the order in which those fields are filled and cleared matters. The view
 * fields declared static are overwritten by each onCreateView, so they point at the views of the
 * instance created most recently.
 */
public class LargeFileFragment extends Fragment {
    View rootView;
    private GestureDetector gestureDetector;
    /**
     * Holds the last masked action the delete view's drag handler saw, either ACTION_DOWN or
     * ACTION_MOVE. ACTION_UP compares against it to tell a tap apart from the end of a drag.
     */
    int dragState;
    /**
     * These are static, so each onCreateView replaces them with its own views. The scan, delete
     * and all-off code switch them between the type-selection screen and the result list.
     */
    public static LinearLayout deleteLayout,listLayout,secondListLayout,audioLayout,videoLayout,docLayout,picLayout;
    public static RelativeLayout mainLayout;

    public LargeFilesAdapter fileAdapter;
    /**
     * Difference between the delete view's position and the raw touch point, captured on
     * ACTION_DOWN. Each ACTION_MOVE adds it back so the view keeps the same grip point under the
     * finger.
     */
    float touchOffsetX;
    float touchOffsetY;
    /**
     * Copy of the "brelarge" preference. When it equals "1", onCreateView restores the four
     * switches from the saved statuses and runs the scan itself instead of waiting for the button.
     */
    String largeFlag;
    /**
     * Switch state stored as a "1" or "0" string, like the three status fields below it. It is
     * read from preferences in onCreateView, recomputed from the switch just before each
     * deleteFile call, and written back to preferences by deleteFile.
     */
    String videoStatus;

    String audioStatus;
    String pictureStatus;
    String documentStatus;
    int selectionIndex;
    /**
     * Set to the selected item's getPath value parsed as an int, plus one, then copied into
     * selectionIndex. It is overwritten for each selected item rather than accumulated.
     */
    int fileCount;
    /**
     * Running sum of the getPath values of items deleted during this fragment's life, saved under
     * the "total" key on each deletion. It is zeroed only in the constructor, so repeated
     * deletions keep adding to it.
     */
    double totalSelectedSize;
    Double sizeInMb;
    String sizeText;
    /**
     * Set to "1" by the scan button. Being static, it keeps its value across fragment instances
     * for the life of the process.
     */
    public static String scanStarted="0";
    /**
     * A single dialog reference shared by every scan and deletion. Each new ProgressDialog
     * replaces the previous reference, so a later dismiss call reaches only the most recently
     * created dialog.
     */
    private ProgressDialog loadingDialog;
    /**
     * Accumulated size in whole units of 1,024,000 bytes, with each file's length divided by 1024
     * and then by 1000 using integer division. It starts at zero in the constructor and is only
     * ever added to, so each later summing loop builds on the ones before it.
     */
    double totalSize;

    // Paths listed after a scan
    ArrayList<String> scannedPaths = new ArrayList<String>();
    // Paths used only for the total size shown on open
    ArrayList<String> sizedPaths = new ArrayList<String>();

    ArrayList<Double> sizes;

    List<CleanItem> fileItems;

    CircularProgressBar progressBar;

    public static RecyclerView fileRecycler;
    SharedPreferences prefs;
    SharedPreferences totalPrefs;

    TextView countText;

    LinearLayout backLayout;

    public static Button scanButton;
    SwitchCompat audioSwitch;
    SwitchCompat videoSwitch;
    SwitchCompat pictureSwitch;
    SwitchCompat documentSwitch;
    /**
     * Items that passed the suffix and size filters in the latest scan. The delete handler walks
     * this list, not the adapter's de-duplicated copy, to find selected entries.
     */
    ArrayList<CleanItem> largeFiles;
    ArrayList<Object>emptyList;


    /**
     * Starts the four status strings as empty. onCreateView replaces them with the stored
     * preference values before any comparison reads them.
     */
    public LargeFileFragment(){
        sizeInMb=0.0;
        videoStatus="";
        audioStatus="";
        pictureStatus="";
        documentStatus="";
        fileCount=0;
        totalSelectedSize=0.0;
        totalSize=0;
        sizeText="";
        sizes=new ArrayList<Double>();
        fileItems=new ArrayList<CleanItem>();
        largeFiles=new ArrayList<CleanItem>();
        emptyList=new ArrayList<Object>();
    }

    /**
     * Removes one file and then restarts the screen. It deletes the media-store row whose DATA
     * column equals f, deletes the file on disk, and asks the media scanner to look at the path
     * again. It then writes the delete flag and the four switch states and launches
     * LargeFileActivity. The caller must set loadingDialog and the four status fields first,
     * because this method dismisses the one and saves the others.
     */
    private void deleteFile(Context context, String f) {
        // The path is bound as a selection argument, so quotes or other SQL characters in it are
        // matched literally instead of being parsed as part of the WHERE clause.
        String selection = MediaStore.Files.FileColumns.DATA + "=?";
        String[] selectionArgs = new String[]{f};

        ContentResolver contentResolver = context.getContentResolver();
        // Files.getContentUri("external") covers rows of every media type in one table, so this
        // one call removes image, audio, video and document entries alike.
        contentResolver.delete(MediaStore.Files.getContentUri("external"), selection, selectionArgs);
        File file = new File(f);
        file.delete();

        // ACTION_MEDIA_SCANNER_SCAN_FILE with the file URI asks the media scanner to check this
        // path again, so the store can reconcile its records with what is now on disk.
        context.sendBroadcast
                (new Intent
                        (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        loadingDialog.dismiss();
        SharedPreferences.Editor editor2 = getActivity().getSharedPreferences("messages", Context.MODE_PRIVATE).edit();
        editor2.putString("brelarge","1");
        editor2.putString("vidstatus",videoStatus);
        editor2.putString("audstatus",audioStatus);
        editor2.putString("docstatus",documentStatus);
        editor2.putString("picstatus",pictureStatus);
        // commit writes synchronously and reports whether it succeeded. These five values are read
        // back by the restarted fragment's onCreateView, which needs all four status keys whenever
        // "brelarge" is "1".
        editor2.commit();
        Intent intent = new Intent(getContext(),LargeFileActivity.class);
        intent.putExtra("test","1");
        // The current activity is finished so that only the restarted one remains; with several
        // files selected, only the first deletion restarts it.
        if (!getActivity().isFinishing()) {
            startActivity(intent);
            getActivity().finish();
        }
    }
    /**
     * Appends the DATA path of every row in the external images table to scannedPaths and returns
     * an array copy of the whole list, earlier entries included. The scan code reads scannedPaths
     * directly, so successive loader calls build one combined list in call order.
     */
    private String[] loadImagePaths(Context mContext) {
        String[] result;
        Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA};

        ContentResolver cr = mContext.getContentResolver();
        // A null selection and a null sort order return every row in the store's own order. A null
        // cursor is handled by the check below and leaves the list unchanged.
        Cursor cursor = cr.query(uriExternal, projection, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                scannedPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        // toArray with a presized array copies the list as it is at this moment, so later appends
        // do not change the returned array.
        result=scannedPaths.toArray(new String[scannedPaths.size()]);

        return result;
    }
    /**
     * Runs the same query as loadImagePaths but appends to sizedPaths, the list used only for the
     * total shown on open, so that count stays separate from scan results.
     */
    private String[] loadImageSizePaths(Context mContext) {
        String[] result;
        Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Images.Media.DATA};

        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(uriExternal, projection, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                sizedPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        result=sizedPaths.toArray(new String[sizedPaths.size()]);

        return result;
    }
    /**
     * Appends every external audio row's path to scannedPaths. The filter step later keeps only
     * paths ending in .mp3 that are at least one unit in size.
     */
    private String[] loadAudioPaths(Context mContext) {
        String[] result;
        Uri uriExternal = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.Media.DATA};

        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(uriExternal, projection, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                scannedPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        result=scannedPaths.toArray(new String[scannedPaths.size()]);


        return result;
    }
    /**
     * Audio loader for the opening total. It appends to sizedPaths, so calling it again without
     * clearing the list first would count each file twice.
     */
    private String[] loadAudioSizePaths(Context mContext) {
        String[] result;
        Uri uriExternal = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.Media.DATA};

        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(uriExternal, projection, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                sizedPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        result=sizedPaths.toArray(new String[sizedPaths.size()]);


        return result;
    }
    /**
     * Appends every external video row's path to scannedPaths. The filter step later keeps only
     * .mkv, .mp4 and .avi paths of at least 250 units.
     */
    private String[] loadVideoPaths(Context mContext) {
        String[] result;
        Uri uriExternal = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA};

        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(uriExternal, projection, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                scannedPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        result=scannedPaths.toArray(new String[scannedPaths.size()]);


        return result;
    }
    /**
     * Video loader for the opening total, appending to sizedPaths in the same way as the other
     * size loaders.
     */
    private String[] loadVideoSizePaths(Context mContext) {
        String[] result;
        Uri uriExternal = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA};

        ContentResolver cr = mContext.getContentResolver();
        Cursor cursor = cr.query(uriExternal, projection, null, null, null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                sizedPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        result=sizedPaths.toArray(new String[sizedPaths.size()]);


        return result;
    }
    /**
     * Collects documents by MIME type rather than by media table. Each of eleven extensions is
     * mapped to its MIME type through MimeTypeMap, and the files table is queried for rows
     * matching any of them. Unlike the other loaders, it reaches the resolver through
     * getActivity(), so the fragment must be attached when it runs. Like the rest, it appends to
     * scannedPaths.
     */
    private String[] loadDocumentPaths(Context mContext) {
        String[] result;
        // getMimeTypeFromExtension takes the extension without a leading dot and returns null for
        // an extension the map does not know.
        String pdf = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
        String doc = MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc");
        String docx = MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx");
        String xls = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls");
        String xlsx = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx");
        String ppt = MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt");
        String pptx = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx");
        String txt = MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt");
        String rtx = MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtx");
        String rtf  = MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtf");
        String html = MimeTypeMap.getSingleton().getMimeTypeFromExtension("html");

        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        // Each ? is bound in order to one entry of selectionArgs, so the number of placeholders and
        // the length of that array must both stay at eleven.
        String selection = "mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=?";
        String[] selectionArgs = new  String[] {pdf,doc,docx,xls,xlsx,ppt,pptx,txt,rtx,rtf,html};

        Cursor c = getActivity().getContentResolver().query(uri, projection, selection, selectionArgs, null);

        if (c != null) {

            while (c.moveToNext()) {
                System.out.println("filelist" + c.getString(0));
                scannedPaths.add(c.getString(0));
            }
            c.close();
        }
        result=scannedPaths.toArray(new String[scannedPaths.size()]);

        return result;
    }
    /**
     * Document loader for the opening total. It uses the same eleven-type selection through the
     * activity's resolver and appends to sizedPaths.
     */
    private String[] loadDocumentSizePaths(Context mContext) {
        String[] result;
        String pdf = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");
        String doc = MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc");
        String docx = MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx");
        String xls = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls");
        String xlsx = MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx");
        String ppt = MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt");
        String pptx = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pptx");
        String txt = MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt");
        String rtx = MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtx");
        String rtf  = MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtf");
        String html = MimeTypeMap.getSingleton().getMimeTypeFromExtension("html");

        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        String selection = "mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=? OR mime_type=?";
        String[] selectionArgs = new  String[] {pdf,doc,docx,xls,xlsx,ppt,pptx,txt,rtx,rtf,html};

        Cursor c = getActivity().getContentResolver().query(uri, projection, selection, selectionArgs, null);

        if (c != null) {

            while (c.moveToNext()) {
                System.out.println("filelist" + c.getString(0));
                sizedPaths.add(c.getString(0));
            }
            c.close();
        }
        result=sizedPaths.toArray(new String[sizedPaths.size()]);

        return result;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Builds the screen in a fixed order. It binds the views, wires the back button, reads the
        // saved flag and switch states, and computes the opening size total. It then repeats a
        // scan if the view is returning from a deletion, and finally installs the scan and delete
        // listeners. All of this, including media-store queries and reads of file lengths, runs
        // inside this lifecycle call on the main thread.
        rootView = inflater.inflate(R.layout.largefilelayouts, container, false);
        mainLayout=rootView.findViewById(R.id.rels);
        deleteLayout =rootView.findViewById(R.id.delete);
        audioLayout =rootView.findViewById(R.id.audiolayout);
        videoLayout =rootView.findViewById(R.id.videolayout);
        picLayout =rootView.findViewById(R.id.piclayout);
        docLayout =rootView.findViewById(R.id.doclayout);
        countText=rootView.findViewById(R.id.cnumber);
        progressBar = rootView.findViewById(R.id.circularProgressBar);
        audioSwitch =rootView.findViewById(R.id.audio);
        videoSwitch =rootView.findViewById(R.id.video);
        pictureSwitch = rootView.findViewById(R.id.picture);
        documentSwitch =rootView.findViewById(R.id.document);
        scanButton=rootView.findViewById(R.id.scanbutton);


        backLayout=rootView.findViewById(R.id.backs);
        // Starts the main page on top of this screen; the current activity is not finished here.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),MainPageActivity.class);
                startActivity(intent);
            }
        });
        // All saved state for this screen lives in the "messages" preference file, which is the
        // same file deleteFile and the delete handler write to.
        prefs =  getActivity().getSharedPreferences("messages", Context.MODE_PRIVATE);
        if (prefs != null) {
            largeFlag = prefs.getString("brelarge", "0");
            // These default to null. When largeFlag is "1", all four keys must therefore exist, or
            // the equals calls below throw NullPointerException. deleteFile stores all five keys
            // in one commit, which keeps them together.
            videoStatus = prefs.getString("vidstatus", null);
            audioStatus=prefs.getString("audstatus", null);
            pictureStatus=prefs.getString("picstatus", null);
            documentStatus=prefs.getString("docstatus", null);
            System.out.println("brelarge"+largeFlag);
        }
        fileRecycler =rootView.findViewById(R.id.recycle);
        listLayout=rootView.findViewById(R.id.recycles);
        secondListLayout=rootView.findViewById(R.id.recycles1);
        // The switches are restored only when the screen is returning from a deletion. On a normal
        // open they keep the state they were inflated with.
        if(largeFlag.toString().equals("1")){

            if(videoStatus.equals("1")){
                videoSwitch.setChecked(true);
            }
            else{
                videoSwitch.setChecked(false);
            }
            if(audioStatus.equals("1")){
                audioSwitch.setChecked(true);
            }
            else{
                audioSwitch.setChecked(false);
            }
            if(pictureStatus.equals("1")){
                pictureSwitch.setChecked(true);
            }
            else{
                pictureSwitch.setChecked(false);
            }
            if(documentStatus.equals("1")){
                documentSwitch.setChecked(true);
            }
            else{
                documentSwitch.setChecked(false);
            }

        }


        // Resets the lists before recounting. sizedPaths in particular must be emptied, because
        // its loaders only append to it.
        fileItems.clear();
        sizes.clear();
        largeFiles.clear();
        emptyList.clear();
        sizedPaths.clear();
        // The four size loaders run whatever the switches say, so the opening total covers every
        // video, audio, document and image path the store returns.
        loadVideoSizePaths(getContext());
        loadAudioSizePaths(getContext());
        loadDocumentSizePaths(getContext());
        loadImageSizePaths (getContext());
        // Each file adds its length divided by 1024 and then by 1000, using integer division, so
        // any file under 1,024,000 bytes counts as zero and is skipped. For example, 5,242,880
        // bytes gives 5120 and then 5, while 900,000 bytes gives 878 and then 0.
        for (int j = 0; j < sizedPaths.size(); j++) {
            File file = new File(sizedPaths.get(j));
            long fileSize = file.length()/1024/1000;
            System.out.println("lengths" + fileSize + "");

            if (fileSize > 0) {

                totalSize = totalSize + fileSize;
            }

        }


        String s = String.valueOf(totalSize);

        String externalsize = s.replaceAll("[^\\d.]", "").replace
                (".", "").trim();

        long size1 = Long.parseLong(externalsize);

        String formatedsizes = Formatter.formatFileSize(getContext(), size1);
        System.out.println("totalexternalsize" + formatedsizes);
        // Divides the total by 1024 once more. With files of 2,048,000 and 10,240,000 bytes, the
        // per-file values are 2 and 10, totalSize is 12.0, sizeInMb is 0.01171875 and sizeText is
        // "0.01".
        sizeInMb=totalSize/1024;
        // Locale.US forces a dot as the decimal separator, which the Double.parseDouble call just
        // below needs. Under a locale that uses a comma, the text would not parse.
        sizeText= String.format(Locale.US, "%.2f", sizeInMb);
        progressBar.setProgressMax(100.0f);
        // The cast truncates toward zero, so "0.01" gives progress 0 and "57.93" gives 57, against
        // the maximum of 100 set just above.
        int progress  =(int) Double.parseDouble(sizeText);
        progressBar.setProgress(progress);
        // The counter shows the raw total, not sizeText, for example "12.0" for the two files
        // above.
        countText.setText(String.valueOf(totalSize));

        progressBar.setProgressBarColorDirection(CircularProgressBar.GradientDirection.TOP_TO_BOTTOM);
        progressBar.setBackgroundProgressBarColorDirection(CircularProgressBar.GradientDirection.TOP_TO_BOTTOM);
        progressBar.setProgressBarWidth(10f);
        progressBar.setBackgroundProgressBarWidth(7f);
        progressBar.setRoundBorder(true);
        progressBar.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);
        System.out.println("totalsizes"+ largeFlag);
        // Returning after a delete: scan again with the saved switch states
        if(largeFlag.toString().equals("1")) {
            totalPrefs = getActivity().getSharedPreferences("messages", Context.MODE_PRIVATE);
            if (totalPrefs != null) {
                String totalSize = totalPrefs.getString("total", null);

            }
            // Sixteen explicit conditions cover every on/off combination of the four switches.
            // Each condition with at least one switch on runs the matching loaders in the order
            // video, audio, document, image, shows the spinner, and swaps the selection screen for
            // the result list. That loader order fixes where each type's paths sit in
            // scannedPaths, and so the index j passed into each item.
            if(videoSwitch.isChecked()&&audioSwitch.isChecked()&&documentSwitch.isChecked()&&pictureSwitch.isChecked()) {

                loadVideoPaths(getContext());
                loadAudioPaths(getContext());
                loadDocumentPaths(getContext());
                loadImagePaths(getContext());
                // The spinner style shows an indeterminate wheel, so setProgress and setMax have
                // no visible effect. setCancelable(true) lets the back key close the dialog.
                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();

                // Shows the result list and the delete view, and hides the four type rows, the
                // scan button and the main selection block. The all-off case does the reverse.
                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);

            }

            else if(videoSwitch.isChecked()&&audioSwitch.isChecked()&&documentSwitch.isChecked()&&!pictureSwitch.isChecked()) {

                loadVideoPaths(getContext());
                loadAudioPaths(getContext());
                loadDocumentPaths(getContext());
                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();

                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            }
            else if(videoSwitch.isChecked()&&audioSwitch.isChecked()&&!documentSwitch.isChecked()&&pictureSwitch.isChecked()) {

                loadVideoPaths(getContext());
                loadAudioPaths(getContext());
                loadImagePaths(getContext());
                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();

                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            }
            else if(videoSwitch.isChecked()&&!audioSwitch.isChecked()&&documentSwitch.isChecked()&&pictureSwitch.isChecked()) {
                loadVideoPaths(getContext());
                loadDocumentPaths(getContext());
                loadImagePaths(getContext());

                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();

                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            }
            else if(!videoSwitch.isChecked()&&audioSwitch.isChecked()&&documentSwitch.isChecked()&&pictureSwitch.isChecked()) {

                loadAudioPaths(getContext());
                loadDocumentPaths(getContext());
                loadImagePaths(getContext());
                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();

                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);

            }
            else if(videoSwitch.isChecked()&&audioSwitch.isChecked()&&!documentSwitch.isChecked()&&!pictureSwitch.isChecked()) {
                loadVideoPaths(getContext());
                loadAudioPaths(getContext());
                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();

                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            }
            else if(videoSwitch.isChecked()&&!audioSwitch.isChecked()&&!documentSwitch.isChecked()&&pictureSwitch.isChecked()) {

                loadVideoPaths(getContext());
                loadImagePaths(getContext());

                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();
                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            }
            else if(!videoSwitch.isChecked()&&!audioSwitch.isChecked()&&documentSwitch.isChecked()&&pictureSwitch.isChecked()) {

                loadDocumentPaths(getContext());
                loadImagePaths(getContext());

                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();
                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            }
            else if(!videoSwitch.isChecked()&&audioSwitch.isChecked()&&!documentSwitch.isChecked()&&pictureSwitch.isChecked()) {

                loadAudioPaths(getContext());
                loadImagePaths(getContext());
                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();
                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            }
            else if(!videoSwitch.isChecked()&&audioSwitch.isChecked()&&documentSwitch.isChecked()&&!pictureSwitch.isChecked()) {

                loadAudioPaths(getContext());
                loadDocumentPaths(getContext());

                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();
                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            }
            else if(videoSwitch.isChecked()&&!audioSwitch.isChecked()&&documentSwitch.isChecked()&&!pictureSwitch.isChecked()) {


                loadVideoPaths(getContext());
                loadDocumentPaths(getContext());

                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();

                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            }
            else if(videoSwitch.isChecked()&&!audioSwitch.isChecked()&&!documentSwitch.isChecked()&&!pictureSwitch.isChecked()) {

                loadVideoPaths(getContext());
                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();
                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            }
            else if(!videoSwitch.isChecked()&&audioSwitch.isChecked()&&!documentSwitch.isChecked()&&!pictureSwitch.isChecked()) {


                loadAudioPaths(getContext());

                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();

                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            }
            else if(!videoSwitch.isChecked()&&!audioSwitch.isChecked()&&documentSwitch.isChecked()&&!pictureSwitch.isChecked()) {


                loadDocumentPaths(getContext());

                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();

                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            }
            else if(!videoSwitch.isChecked()&&!audioSwitch.isChecked()&&!documentSwitch.isChecked()&&pictureSwitch.isChecked()) {


                loadImagePaths(getContext());

                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();
                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            }
            else if(!videoSwitch.isChecked()&&!audioSwitch.isChecked()&&!documentSwitch.isChecked()&&!pictureSwitch.isChecked()) {
                // isAdded and the null check keep the toast from being shown by a detached
                // fragment. No loader runs in this case, so scannedPaths stays empty on this fresh
                // instance and the filter loop adds nothing.
                if (getContext() != null && isAdded()) {
                    Toast.makeText(getContext(), "Select any one", Toast.LENGTH_SHORT).show();
                }

                listLayout.setVisibility(View.GONE);
                secondListLayout.setVisibility(View.VISIBLE);
                audioLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.VISIBLE);
                picLayout.setVisibility(View.VISIBLE);
                docLayout.setVisibility(View.VISIBLE);
                fileRecycler.setVisibility(View.GONE);
                scanButton.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.GONE);
            }
            else {

                loadVideoPaths(getContext());
                loadAudioPaths(getContext());
                loadDocumentPaths(getContext());
                loadImagePaths(getContext());
                loadingDialog = new ProgressDialog(getContext());
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage("Loading ...");
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setProgress(0);
                loadingDialog.setMax(100);
                loadingDialog.show();

                fileRecycler.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.VISIBLE);
                secondListLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
                docLayout.setVisibility(View.GONE);
                scanButton.setVisibility(View.GONE);
                deleteLayout.setVisibility(View.VISIBLE);
            }

            // Classifies each path by suffix with endsWith, which is case-sensitive, so paths such
            // as ".MP4" or ".jpeg" are queried but not listed. Sizes are measured in whole units
            // as length/1024/1000. Videos need at least 250 units and every other type at least 1.
            // A 314,572,800-byte video gives 307,200 and then 307, so it is kept; a 900,000-byte
            // image gives 0, so it is not.
            for (int j = 0; j < scannedPaths.size(); j++) {
                System.out.println("dummy" + scannedPaths.get(j));
                if (scannedPaths.get(j).endsWith(".mkv") || scannedPaths.get(j).endsWith(".mp4") || scannedPaths.get(j).endsWith(".avi")) {
                    final File target = new File(scannedPaths.get(j));
                    long length = target.length() / 1024 / 1000;
                    System.out.println("lengths" + scannedPaths.get(j) + "," + length);

                    Date lastModDate = new Date(target.lastModified());
                    if (length >= 250) {
                        // The arguments passed are the index j in scannedPaths, the file name, the
                        // size as a string, the "MB" label, the full path, the string "1", a type
                        // label, and the modification date in Date's default toString form.
                        largeFiles.add(new CleanItem(String.valueOf(j), target.getName(), String.valueOf(length), "MB", scannedPaths.get(j),"1", "Videos",lastModDate.toString()));

                    }

                }
                // These are separate if statements rather than else-if, so each path is tested
                // against every suffix group. Because the groups share no suffix, a path lands in
                // at most one of them.
                if (scannedPaths.get(j).endsWith(".mp3")) {

                    System.out.println("videolists1" + scannedPaths.get(j));
                    final File target = new File(scannedPaths.get(j));
                    long length = target.length() / 1024 / 1000;

                    Date lastModDate = new Date(target.lastModified());

                    if (length >= 1) {
                        largeFiles.add(new CleanItem(String.valueOf(j), target.getName(), String.valueOf(length), "MB", scannedPaths.get(j), "1","Audio",lastModDate.toString()));

                    }


                }
                if (scannedPaths.get(j).endsWith(".jpg") || scannedPaths.get(j).endsWith(".png")) {


                    final File target = new File(scannedPaths.get(j));
                    long length = target.length() / 1024 / 1000;

                    Date lastModDate = new Date(target.lastModified());

                    if (length >= 1) {
                        largeFiles.add(new CleanItem(String.valueOf(j), target.getName(), String.valueOf(length), "MB", scannedPaths.get(j), "1","Images",lastModDate.toString()));
                    }


                }if (scannedPaths.get(j).endsWith(".doc") || scannedPaths.get(j).endsWith(".pdf") || scannedPaths.get(j).endsWith(".docx")
                        || scannedPaths.get(j).endsWith(".xls") || scannedPaths.get(j).endsWith(".xlsx") || scannedPaths.get(j).endsWith(".ppt")
                        || scannedPaths.get(j).endsWith(".pptx") || scannedPaths.get(j).endsWith(".txt") || scannedPaths.get(j).endsWith(".rtx")
                        || scannedPaths.get(j).endsWith(".rtf") || scannedPaths.get(j).endsWith(".html")) {
                    // The suffixes of all eleven document MIME types that loadDocumentPaths queries.
                    System.out.println("filelist" + scannedPaths.get(j).toString());

                    // Document rows from the MIME-type query are filtered again here by suffix, so
                    // a row whose MIME type matched but whose name lacks one of the eleven
                    // suffixes is dropped.
                    final File target = new File(scannedPaths.get(j));
                    long length = target.length() / 1024 / 1000;

                    Date lastModDate = new Date(target.lastModified());

                    if (length >= 1) {
                        largeFiles.add(new CleanItem(String.valueOf(j), target.getName(), String.valueOf(length), "MB", scannedPaths.get(j), "1","Dcouments",lastModDate.toString()));
                    }


                }
                loadingDialog.dismiss();

            }
            // The HashSet drops items that compare equal under CleanItem's equals and hashCode,
            // keeping the first one added. Its iteration order is unspecified, so mylist need not
            // follow scan order or group items by type.
            ArrayList<CleanItem> mylist = new ArrayList<CleanItem>();

            Set<CleanItem> set = new HashSet<CleanItem>();

            set.addAll(largeFiles);

            mylist.clear();

            mylist.addAll(set);
            // The adapter shows mylist, whose elements are the same instances held in largeFiles.
            // The check callback only logs; the delete handler later reads isSelected from
            // largeFiles, which reaches those same objects.
            fileAdapter=new LargeFilesAdapter(getContext(),mylist,new LargeFilesAdapter.OnItemCheckListener() {
                @Override
                public void onItemChecked(View view, int position, String path, String name, String check, String type){
                    System.out.println("typs"+check+type);
                }
            });

            fileRecycler.setAdapter(fileAdapter);
            fileRecycler.setHasFixedSize(true);

            // A one-span GridLayoutManager lays the items out in a single column. With nested
            // scrolling turned off, the list does not take part in a parent's nested scrolling.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            fileRecycler.setLayoutManager(layoutManager);
            fileRecycler.setNestedScrollingEnabled(false);
            // Adds the size of every scanned path onto totalSize without resetting it first.
            // sizeInMb and sizeText are recalculated from the new value, but the progress bar and
            // the counter are not updated in this block.
            for (int j = 0; j < scannedPaths.size(); j++) {
                File file = new File(scannedPaths.get(j));
                long fileSize = file.length() / 1024 / 1000;
                System.out.println("lengths" + fileSize + "");

                if (fileSize > 0) {

                    totalSize = totalSize + fileSize;
                }

            }




            System.out.println("totalexternalsize" + formatedsizes);
            sizeInMb=totalSize/1024;
            sizeText= String.format(Locale.US, "%.2f", sizeInMb);
            progressBar.setProgressMax(100.0f);



        }
        // Runs a new scan from the current switch states. It empties the scan lists, loads paths,
        // filters them into largeFiles, rebuilds the adapter, and adds to totalSize. Step for step
        // it repeats the scan that onCreateView runs after a deletion. The difference is that this
        // chain has fifteen explicit conditions and sends the video-only case to the final else.
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks that a scan has been requested. The flag is set before any switch is
                // checked, even when all switches are off.
                scanStarted="1";
                // Emptied so that this scan lists only what its own loaders find.
                scannedPaths.clear();
                // largeFiles is emptied as well, so the delete handler only sees items from this
                // scan.
                largeFiles.clear();
                if(videoSwitch.isChecked()&&audioSwitch.isChecked()&&documentSwitch.isChecked()&&pictureSwitch.isChecked()) {

                    loadVideoPaths(getContext());
                    loadAudioPaths(getContext());
                    loadDocumentPaths(getContext());
                    loadImagePaths(getContext());
                    loadingDialog = new ProgressDialog(getContext());
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage("Loading ...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setProgress(0);
                    loadingDialog.setMax(100);
                    loadingDialog.show();

                    fileRecycler.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    secondListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                    docLayout.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);

                }

                else if(videoSwitch.isChecked()&&audioSwitch.isChecked()&&documentSwitch.isChecked()&&!pictureSwitch.isChecked()) {

                    loadVideoPaths(getContext());
                    loadAudioPaths(getContext());
                    loadDocumentPaths(getContext());
                    loadingDialog = new ProgressDialog(getContext());
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage("Loading ...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setProgress(0);
                    loadingDialog.setMax(100);
                    loadingDialog.show();

                    fileRecycler.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    secondListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                    docLayout.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                else if(videoSwitch.isChecked()&&audioSwitch.isChecked()&&!documentSwitch.isChecked()&&pictureSwitch.isChecked()) {

                    loadVideoPaths(getContext());
                    loadAudioPaths(getContext());
                    loadImagePaths(getContext());
                    loadingDialog = new ProgressDialog(getContext());
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage("Loading ...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setProgress(0);
                    loadingDialog.setMax(100);
                    loadingDialog.show();

                    fileRecycler.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    secondListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                    docLayout.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                else if(!videoSwitch.isChecked()&&audioSwitch.isChecked()&&documentSwitch.isChecked()&&pictureSwitch.isChecked()) {

                    loadAudioPaths(getContext());
                    loadDocumentPaths(getContext());
                    loadImagePaths(getContext());
                    loadingDialog = new ProgressDialog(getContext());
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage("Loading ...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setProgress(0);
                    loadingDialog.setMax(100);
                    loadingDialog.show();

                    fileRecycler.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    secondListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                    docLayout.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);

                }
                else if(videoSwitch.isChecked()&&!audioSwitch.isChecked()&&documentSwitch.isChecked()&&pictureSwitch.isChecked()) {



                    loadVideoPaths(getContext());
                    loadDocumentPaths(getContext());
                    loadImagePaths(getContext());

                    loadingDialog = new ProgressDialog(getContext());
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage("Loading ...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setProgress(0);
                    loadingDialog.setMax(100);
                    loadingDialog.show();

                    fileRecycler.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    secondListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                    docLayout.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);

                }
                else if(videoSwitch.isChecked()&&audioSwitch.isChecked()&&!documentSwitch.isChecked()&&!pictureSwitch.isChecked()) {

                    loadVideoPaths(getContext());
                    loadAudioPaths(getContext());
                    loadingDialog = new ProgressDialog(getContext());
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage("Loading ...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setProgress(0);
                    loadingDialog.setMax(100);
                    loadingDialog.show();

                    fileRecycler.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    secondListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                    docLayout.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                else if(videoSwitch.isChecked()&&!audioSwitch.isChecked()&&documentSwitch.isChecked()&&!pictureSwitch.isChecked()) {

                    loadVideoPaths(getContext());
                    loadDocumentPaths(getContext());
                    loadingDialog = new ProgressDialog(getContext());
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage("Loading ...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setProgress(0);
                    loadingDialog.setMax(100);
                    loadingDialog.show();
                    fileRecycler.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    secondListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                    docLayout.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                else if(!videoSwitch.isChecked()&&audioSwitch.isChecked()&&!documentSwitch.isChecked()&&!pictureSwitch.isChecked()) {


                    loadAudioPaths(getContext());

                    loadingDialog = new ProgressDialog(getContext());
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage("Loading ...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setProgress(0);
                    loadingDialog.setMax(100);
                    loadingDialog.show();

                    fileRecycler.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    secondListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                    docLayout.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                else if(videoSwitch.isChecked()&&!audioSwitch.isChecked()&&!documentSwitch.isChecked()&&pictureSwitch.isChecked()) {


                    loadVideoPaths(getContext());
                    loadImagePaths(getContext());
                    loadingDialog = new ProgressDialog(getContext());
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage("Loading ...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setProgress(0);
                    loadingDialog.setMax(100);
                    loadingDialog.show();
                    fileRecycler.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    secondListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                    docLayout.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                else if(!videoSwitch.isChecked()&&audioSwitch.isChecked()&&!documentSwitch.isChecked()&&pictureSwitch.isChecked()) {

                    loadAudioPaths(getContext());
                    loadImagePaths(getContext());
                    loadingDialog = new ProgressDialog(getContext());
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage("Loading ...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setProgress(0);
                    loadingDialog.setMax(100);
                    loadingDialog.show();
                    fileRecycler.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    secondListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                    docLayout.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                else if(!videoSwitch.isChecked()&&audioSwitch.isChecked()&&documentSwitch.isChecked()&&!pictureSwitch.isChecked()) {

                    loadAudioPaths(getContext());
                    loadDocumentPaths(getContext());
                    loadingDialog = new ProgressDialog(getContext());
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage("Loading ...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setProgress(0);
                    loadingDialog.setMax(100);
                    loadingDialog.show();
                    fileRecycler.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    secondListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                    docLayout.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                else if(!videoSwitch.isChecked()&&!audioSwitch.isChecked()&&documentSwitch.isChecked()&&!pictureSwitch.isChecked()) {


                    loadDocumentPaths(getContext());

                    loadingDialog = new ProgressDialog(getContext());
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage("Loading ...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setProgress(0);
                    loadingDialog.setMax(100);
                    loadingDialog.show();

                    fileRecycler.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    secondListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                    docLayout.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                else if(!videoSwitch.isChecked()&&!audioSwitch.isChecked()&&!documentSwitch.isChecked()&&pictureSwitch.isChecked()) {


                    loadImagePaths(getContext());

                    loadingDialog = new ProgressDialog(getContext());
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage("Loading ...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setProgress(0);
                    loadingDialog.setMax(100);
                    loadingDialog.show();
                    fileRecycler.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    secondListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                    docLayout.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                else if(!videoSwitch.isChecked()&&!audioSwitch.isChecked()&&documentSwitch.isChecked()&&pictureSwitch.isChecked()) {



                    loadDocumentPaths(getContext());
                    loadImagePaths(getContext());

                    loadingDialog = new ProgressDialog(getContext());
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage("Loading ...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setProgress(0);
                    loadingDialog.setMax(100);
                    loadingDialog.show();
                    fileRecycler.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    secondListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                    docLayout.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                }

                else if(!videoSwitch.isChecked()&&!audioSwitch.isChecked()&&!documentSwitch.isChecked()&&!pictureSwitch.isChecked()) {
                    // With all four switches off, the toast asks for a choice and the selection
                    // screen is restored. The cleared lists stay empty, so the adapter built below
                    // receives an empty list.
                    if (getContext() != null && isAdded()) {
                        Toast.makeText(getContext(), "Select any one", Toast.LENGTH_SHORT).show();
                    }

                    listLayout.setVisibility(View.GONE);
                    secondListLayout.setVisibility(View.VISIBLE);
                    audioLayout.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.VISIBLE);
                    picLayout.setVisibility(View.VISIBLE);
                    docLayout.setVisibility(View.VISIBLE);
                    fileRecycler.setVisibility(View.GONE);
                    scanButton.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.VISIBLE);
                    deleteLayout.setVisibility(View.GONE);
                }
                else {
                    // Only the video switch is on here, the one combination without a branch of its own.
                    loadVideoPaths(getContext());
                    loadingDialog = new ProgressDialog(getContext());
                    loadingDialog.setCancelable(true);
                    loadingDialog.setMessage("Loading ...");
                    loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    loadingDialog.setProgress(0);
                    loadingDialog.setMax(100);
                    loadingDialog.show();

                    fileRecycler.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);
                    secondListLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    audioLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                    picLayout.setVisibility(View.GONE);
                    docLayout.setVisibility(View.GONE);
                    scanButton.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                }
                // Uses the same suffix and size filter as the scan in onCreateView: case-sensitive
                // suffixes, at least 250 units for videos and at least 1 unit for the other types.
                for (int j = 0; j < scannedPaths.size(); j++) {
                    System.out.println("dummy" + scannedPaths.get(j));
                    if (scannedPaths.get(j).endsWith(".mkv") || scannedPaths.get(j).endsWith(".mp4") || scannedPaths.get(j).endsWith(".avi")) {
                        final File target = new File(scannedPaths.get(j));
                        long length = target.length() / 1024 / 1000;
                        System.out.println("lengths" + scannedPaths.get(j) + "," + length);

                        Date lastModDate = new Date(target.lastModified());
                        if (length >= 250) {
                            largeFiles.add(new CleanItem(String.valueOf(j), target.getName(), String.valueOf(length), "MB", scannedPaths.get(j),"1", "Videos",lastModDate.toString()));

                        }

                    }
                    if (scannedPaths.get(j).endsWith(".mp3")) {

                        System.out.println("videolists1" + scannedPaths.get(j));
                        final File target = new File(scannedPaths.get(j));
                        long length = target.length() / 1024 / 1000;

                        Date lastModDate = new Date(target.lastModified());

                        if (length >= 1) {
                            largeFiles.add(new CleanItem(String.valueOf(j), target.getName(), String.valueOf(length), "MB", scannedPaths.get(j), "1","Audio",lastModDate.toString()));

                        }


                    }
                    if (scannedPaths.get(j).endsWith(".jpg") || scannedPaths.get(j).endsWith(".png")) {


                        final File target = new File(scannedPaths.get(j));
                        long length = target.length() / 1024 / 1000;

                        Date lastModDate = new Date(target.lastModified());

                        if (length >= 1) {
                            largeFiles.add(new CleanItem(String.valueOf(j), target.getName(), String.valueOf(length), "MB", scannedPaths.get(j), "1","Images",lastModDate.toString()));

                        }


                    }if (scannedPaths.get(j).endsWith(".doc") || scannedPaths.get(j).endsWith(".pdf") || scannedPaths.get(j).endsWith(".docx")
                            || scannedPaths.get(j).endsWith(".xls") || scannedPaths.get(j).endsWith(".xlsx") || scannedPaths.get(j).endsWith(".ppt")
                            || scannedPaths.get(j).endsWith(".pptx") || scannedPaths.get(j).endsWith(".txt") || scannedPaths.get(j).endsWith(".rtx")
                            || scannedPaths.get(j).endsWith(".rtf") || scannedPaths.get(j).endsWith(".html")) {
                        System.out.println("filelist" + scannedPaths.get(j).toString());

                        final File target = new File(scannedPaths.get(j));
                        long length = target.length() / 1024 / 1000;

                        Date lastModDate = new Date(target.lastModified());

                        if (length >= 1) {
                            largeFiles.add(new CleanItem(String.valueOf(j), target.getName(), String.valueOf(length), "MB", scannedPaths.get(j), "1","Dcouments",lastModDate.toString()));

                        }


                    }
                    loadingDialog.dismiss();
                }
                // Same de-duplication as on the return path: CleanItem equality decides which
                // items are dropped, and the HashSet's order decides the list order.
                ArrayList<CleanItem> mylist = new ArrayList<CleanItem>();

                Set<CleanItem> set = new HashSet<CleanItem>();

                set.addAll(largeFiles);

                mylist.clear();

                mylist.addAll(set);
                // Each scan builds a new adapter and sets it in place of the old one, so the items
                // from an earlier scan leave the list along with it.
                fileAdapter=new LargeFilesAdapter(getContext(),mylist,new LargeFilesAdapter.OnItemCheckListener() {
                    @Override
                    public void onItemChecked(View view, int position, String path, String name, String check, String type){
                        System.out.println("typs"+check);
                    }
                });

                fileRecycler.setAdapter(fileAdapter);
                fileRecycler.setHasFixedSize(true);

                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
                fileRecycler.setLayoutManager(layoutManager);
                fileRecycler.setNestedScrollingEnabled(false);
                // Adds this scan's path sizes onto the running totalSize, then recalculates
                // sizeInMb and sizeText from it, as the onCreateView return path does.
                for (int j = 0; j < scannedPaths.size(); j++) {
                    File file = new File(scannedPaths.get(j));
                    long fileSize = file.length() / 1024 / 1000;
                    System.out.println("lengths" + fileSize + "");

                    if (fileSize > 0) {

                        totalSize = totalSize + fileSize;
                    }

                }




                System.out.println("totalexternalsize" + formatedsizes);
                sizeInMb=totalSize/1024;
                sizeText= String.format(Locale.US, "%.2f", sizeInMb);
                progressBar.setProgressMax(100.0f);
            }
        });

        // The detector is created before the touch listener that feeds it every event is
        // installed. SingleTapListener decides which gestures make onTouchEvent return true.
        gestureDetector = new GestureDetector(getActivity(), new SingleTapListener());
        // A tap deletes the selected files; otherwise the button can be dragged
        deleteLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the detector reports the event as consumed, the event counts as the delete
                // gesture and none of the drag handling below runs for it.
                if (gestureDetector.onTouchEvent(event)) {

                    // Walks largeFiles in scan order and handles each item whose isSelected
                    // returns true, calling deleteFile once for each such item.
                    for(int j=0;j<largeFiles.size();j++){

                        if(largeFiles.get(j).isSelected()) {
                            System.out.println("filetest"+ largeFiles.get(j).getIcon());

                            // A new dialog is created for each selected item and stored in the
                            // shared field just before deleteFile dismisses it.
                            loadingDialog = new ProgressDialog(getContext());
                            loadingDialog.setCancelable(true);
                            loadingDialog.setMessage("Loading ...");
                            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            loadingDialog.setProgress(0);
                            loadingDialog.setMax(100);
                            loadingDialog.show();
                            // getPath must return a numeric string here, or parseDouble and
                            // parseInt throw NumberFormatException. parseInt also needs a whole
                            // number, so "5" works but "5.0" throws.
                            totalSelectedSize=totalSelectedSize+Double.parseDouble(largeFiles.get(j).getPath());
                            // fileCount is overwritten rather than accumulated. With values "3"
                            // and then "7" for two selected items, fileCount ends at 8, while
                            // totalSelectedSize grows from 0 to 3 to 10.
                            fileCount=Integer.parseInt(largeFiles.get(j).getPath());
                            fileCount=fileCount+1;
                            selectionIndex=fileCount;
                            System.out.println("countss"+String.valueOf(totalSelectedSize));
                            // The running total is committed under "total" on its own, before
                            // deleteFile commits the other keys to the same file.
                            SharedPreferences.Editor editor2 = getActivity().getSharedPreferences("messages", Context.MODE_PRIVATE).edit();
                            editor2.putString("total",String.valueOf(totalSelectedSize));
                            editor2.commit();
                            // The four status strings must be set before deleteFile runs, because
                            // it writes these fields to preferences. The restarted fragment turns
                            // each "1" back into a checked switch.
                            if(videoSwitch.isChecked()){
                                videoStatus="1";
                            }
                            else{
                                videoStatus="0";
                            }
                            if(audioSwitch.isChecked()){
                                audioStatus="1";
                            }
                            else{
                                audioStatus="0";
                            }
                            if(pictureSwitch.isChecked()){
                                pictureStatus="1";
                            }
                            else{
                                pictureStatus="0";
                            }
                            if(documentSwitch.isChecked()){
                                documentStatus="1";
                            }
                            else{
                                documentStatus="0";
                            }

                            // Passes the item's getIcon value to deleteFile as the path to match
                            // against the DATA column and to delete from disk.
                            deleteFile(getContext(), largeFiles.get(j).getIcon());


                        }
                    }

                    // Returning true consumes the event, so no drag starts from it.
                    return true;

                }
                else {

                    // getActionMasked strips the pointer-index bits, so events from multi-touch
                    // still compare equal to the plain ACTION_ constants in the switch.
                    int action = event.getActionMasked();


                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // Example: a view at x 100 touched at raw x 150 gives a touchOffsetX
                            // of -50. A move to raw x 230 then places the view at x 180, keeping
                            // the finger 50 pixels in from the view's left edge.
                            touchOffsetX = v.getX() - event.getRawX();
                            touchOffsetY = v.getY() - event.getRawY();

                            dragState = MotionEvent.ACTION_DOWN;
                            // Returning true on ACTION_DOWN makes the view keep receiving the MOVE
                            // and UP events of the same gesture.
                            return true;

                        case MotionEvent.ACTION_MOVE:
                            // Moves the view on both axes to follow the raw pointer position,
                            // adjusted by the offsets stored on ACTION_DOWN.
                            v.setY(event.getRawY() + touchOffsetY);
                            v.setX(event.getRawX() + touchOffsetX);
                            dragState = MotionEvent.ACTION_MOVE;
                            return true;

                        case MotionEvent.ACTION_UP:
                            // dragState is still ACTION_DOWN only when no ACTION_MOVE
                            // came after the last down, which is a plain tap. After a drag there
                            // is no break here, so control falls into default and the listener
                            // returns false.
                            if (dragState == MotionEvent.ACTION_DOWN)

                                return true;
                        default:
                            return false;

                    }

                }
            }
        });

        // The listeners installed above stay attached to views inside this root. The static view
        // fields keep pointing at them until another instance's onCreateView replaces them.
        return  rootView;
    }
}
