/*
 * Shows saved PDF files as cards, each with its creation date, its name and a thumbnail loaded
 * from its file path. Tapping a card opens the file in an external viewer. The overflow icon opens
 * a popup that opens, shares or deletes the file. The list and the context are shared by every
 * listener, and each listener reaches its row through the position captured when the row was
 * bound.
 */
package com.elverio.salary.tracker;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

import java.io.File;
import java.util.ArrayList;

public class CardLIstAdapterPDF extends RecyclerView.Adapter<CardLIstAdapterPDF.ViewHolder> {
    /**
     * Used for image loader setup, popups, toasts and starting activities, so it must outlive the
     * adapter's views.
     */
    public Context mContext;
    /**
     * Held by reference, not copied, so a delete from the popup also removes the entry from the
     * caller's list.
     */
    public ArrayList<RecentFileUtil> mDataset;

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Universal Image Loader's process-wide singleton, shared by every holder.
         */
        public ImageLoader imageLoader = ImageLoader.getInstance();
        public LinearLayout mCardView;
        public ImageView img_file_thump;
        public ImageView img_menu;
        public DisplayImageOptions options;
        public TextView txt_date_created;
        public TextView txt_filename;

        public ViewHolder(View view) {
            super(view);
            img_file_thump = view.findViewById(R.id.recent_image);
            txt_date_created = view.findViewById(R.id.file_created_on);
            txt_filename = view.findViewById(R.id.file_name);
            mCardView = view.findViewById(R.id.card_view);
            img_menu = view.findViewById(R.id.img_menu);
            // The thumbnail edge is 30 percent of the screen width, using integer math, so a width
            // of 1080 gives 324.
            final int width = (ScanConstants.ScreenWidth * 30) / 100;
            this.imageLoader.init(ImageLoaderConfiguration.createDefault(CardLIstAdapterPDF.this.mContext));
            // Every decoded bitmap is stretched to a width by width square, ignoring aspect ratio,
            // and cached in memory and on disc; icon_pdf shows until loading finishes.
            this.options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().postProcessor(new BitmapProcessor() {
                public Bitmap process(Bitmap bitmap) {
                    return Bitmap.createScaledBitmap(bitmap, width, width, false);
                }
            }).showImageOnLoading(R.drawable.icon_pdf).build();
        }
    }

    /**
     * Finds the entry by equals. If nothing matches, indexOf returns -1 and ArrayList.remove
     * throws IndexOutOfBoundsException.
     */
    public void remove(String str) {
        int indexOf = this.mDataset.indexOf(str);
        this.mDataset.remove(indexOf);
        notifyItemRemoved(indexOf);
    }

    public CardLIstAdapterPDF(ArrayList<RecentFileUtil> arrayList, Context context) {
        this.mDataset = arrayList;
        this.mContext = context;
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_list_item_row, viewGroup, false));
    }

    @SuppressLint("NewApi")
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.txt_date_created.setText(this.mDataset.get(i).getDateCreated());
        viewHolder.txt_filename.setText(this.mDataset.get(i).getFileName());
        viewHolder.imageLoader.displayImage("file://" + this.mDataset.get(i).getImageURL(), viewHolder.img_file_thump, viewHolder.options);
        // Listeners are replaced on every bind, and each one keeps the position i from the moment
        // of that bind.
        viewHolder.img_menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CardLIstAdapterPDF.this.showPopUp(view, i);
            }
        });
        viewHolder.mCardView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Uri fromFile = Uri.fromFile(new File(CardLIstAdapterPDF.this.mDataset.get(i).getImageURL()));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // setFlags overwrites rather than adds, so the later call leaves only
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setDataAndType(fromFile, "application/pdf");
                try {
                    // NEW_TASK lets startActivity work when mContext is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CardLIstAdapterPDF.this.mContext.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(CardLIstAdapterPDF.this.mContext, R.string.nopdfviewer, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @SuppressLint({"NewApi"})
    public void showPopUp(View view, final int i) {
        PopupMenu popupMenu = new PopupMenu(this.mContext, view);
        popupMenu.getMenuInflater().inflate(R.menu.popupmenupdf, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {
                Uri uri;
                // Items are told apart by comparing titles with localized strings, so the menu
                // titles must match these resources exactly.
                if (menuItem.getTitle().equals(CardLIstAdapterPDF.this.mContext.getString(R.string.open_file))) {
                    Uri fromFile = Uri.fromFile(new File(CardLIstAdapterPDF.this.mDataset.get(i).getImageURL()));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setDataAndType(fromFile, "application/pdf");
                    try {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CardLIstAdapterPDF.this.mContext.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(CardLIstAdapterPDF.this.mContext, R.string.nopdfviewer, Toast.LENGTH_SHORT).show();
                    }
                } else if (menuItem.getTitle().equals(CardLIstAdapterPDF.this.mContext.getString(R.string.share))) {
                    // With a null or empty path, sharing does nothing.
                    if (CardLIstAdapterPDF.this.mDataset.get(i).getImageURL() != null && !CardLIstAdapterPDF.this.mDataset.get(i).getImageURL().isEmpty()) {
                        Intent intent2 = new Intent(Intent.ACTION_SEND);
                        // Parsing a plain path and calling getPath returns that same path.
                        File file = new File(Uri.parse(CardLIstAdapterPDF.this.mDataset.get(i).getImageURL()).getPath());
                        intent2.setType("application/pdf");
                        // FileProvider throws IllegalArgumentException unless a provider with this
                        // authority is declared and its paths cover the file.
                        uri = FileProvider.getUriForFile(CardLIstAdapterPDF.this.mContext, "com.appwallet.diamondproject", file);
                        // Lets the receiving app read the content URI without storage permission.
                        intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent2.putExtra(Intent.EXTRA_STREAM, uri);
                        Intent createChooser = Intent.createChooser(intent2, CardLIstAdapterPDF.this.mContext.getString(R.string.share));
                        createChooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CardLIstAdapterPDF.this.mContext.startActivity(createChooser);
                    }
                } else if (menuItem.getTitle().equals(CardLIstAdapterPDF.this.mContext.getString(R.string.delete)) && new File(CardLIstAdapterPDF.this.mDataset.get(i).getImageURL()).delete()) {
                    CardLIstAdapterPDF.this.mDataset.remove(i);
                    // Rebinding every row refreshes the positions captured by the listeners after
                    // the shift.
                    CardLIstAdapterPDF.this.notifyDataSetChanged();
                }
                // Returns true for every item, matched or not, so the click is always consumed.
                return true;
            }
        });
        popupMenu.show();
    }

    public int getItemCount() {
        // If mDataset is null, the NullPointerException is caught and the list shows as empty.
        try {
            return this.mDataset.size();
        } catch (Exception unused) {
            return 0;
        }
    }
}
