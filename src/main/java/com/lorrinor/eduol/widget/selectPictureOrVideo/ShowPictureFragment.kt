/*
 * Keeps an ordered list of picked images, or of one video, for upload and shows it in a
 * three-column grid, with an add entry at index 0 set up by initData. Grid clicks arrive through
 * the adapter listener: type 1 deletes, type 2 adds and type 3 previews. Adding opens the system
 * document picker with request code fromAlbum or fromVideo, and onActivityResult appends the
 * returned Uri as a new entry. When the list reaches eight entries, the clicked add entry is taken
 * out and kept in addPlaceholder, and deleteOne or a cancelled image pick puts it back at index 0.
 * Helpers turn a content Uri into a Bitmap, a copied file in external cache or a MediaStore path.
 */
package com.lorrinor.eduol.widget.selectPictureOrVideo

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.baokao.dialog.BottomListPopupWindow
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.utils.showToastOnUiThread
import com.lorrinor.eduol.widget.selectPictureOrVideo.adapter.UploadPictureRecycleViewAdapter
import com.lorrinor.eduol.widget.selectPictureOrVideo.model.PictureOrVideoInfoDataBean
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 展示图片的Fragment
 */

class ShowPictureFragment : Fragment() {

    /**
     * Index 0 holds the add entry while it is present, and entries after it are picked media, so
     * pictureLists[1] is the first pick.
     */
    private var pictureLists: ArrayList<PictureOrVideoInfoDataBean> = ArrayList()

    /**
     * Non-null only while the list is full and the add entry has been taken out of it;
     * restoreAddPlaceholder puts it back.
     */
    private var addPlaceholder: PictureOrVideoInfoDataBean? = null

    private lateinit var rootview: View

    lateinit var imageUri: Uri

    private lateinit var uploadPictureRecycleViewAdapter: UploadPictureRecycleViewAdapter

    /**
     * Request codes; they must differ so that onActivityResult can tell an image pick from a video
     * pick.
     */
    val fromAlbum: Int = 0x02

    val fromVideo: Int = 0x01

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootview = inflater.inflate(R.layout.fragment_showpicture_layout, container, false)
        return rootview
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData must run first so the adapter is built over a list that already holds the add
        // entry.
        initData()
        initView()
    }

    private fun initView() {

        uploadPictureRecycleViewAdapter =
            UploadPictureRecycleViewAdapter(activity!!,
                pictureLists, object : OnItemViewClickListener<PictureOrVideoInfoDataBean> {
                    override fun onItemViewClick(
                        type: Int,
                        data: PictureOrVideoInfoDataBean
                    ) {
                        // Any other type value is ignored.
                        when (type) {
                            1 -> {
                                deleteOne(data)
                            }
                            2 -> {
                                permission(data)
                            }
                            3 -> {
                                preview(data)
                            }
                        }
                    }

                })

        rootview.findViewById<RecyclerView>(R.id.pictureRecycleView).apply {
            adapter = uploadPictureRecycleViewAdapter
            layoutManager = GridLayoutManager(activity!!, 3, RecyclerView.VERTICAL, false)
        }
    }

    private fun preview(data: PictureOrVideoInfoDataBean) {

    }

    private fun permission(data: PictureOrVideoInfoDataBean) {
        addOne(data)
    }

    private fun initData() {
        // The add entry has isPicture false, the add icon as its resource and an empty Uri.
        pictureLists.add(
            PictureOrVideoInfoDataBean(
                "", "", 0, "bratatia", false, R.mipmap.icon_add_pic,
                Uri.EMPTY))
    }

    /**
     * 删除
     */
    private fun deleteOne(data: PictureOrVideoInfoDataBean) {
        //集合中不包含该条数据就直接返回
        if (!pictureLists.contains(data)) {
            // Nothing was removed, so the grid is not refreshed.
            return
        }
        pictureLists.remove(data)
        // Deleting from a full list frees a slot, so the stashed add entry comes back; when
        // nothing is stashed, this does nothing.
        restoreAddPlaceholder()
        uploadPictureRecycleViewAdapter.notifyDataSetChanged()
    }

    private fun restoreAddPlaceholder() {
        // Inserted at 0 rather than appended, so the add entry keeps its first place in the grid.
        addPlaceholder?.let { pictureLists.add(0, it) }
        addPlaceholder = null
    }

    /**
     * 添加
     */
    private fun addOne(data: PictureOrVideoInfoDataBean) {
        // Only the add entry is present, so the user still chooses between an image and a video.
        if (pictureLists.size == 1) {
            selectPictureOrVideo()
            return
        }
        // Eight entries means this pick fills the last slot. For example, the add entry plus 7
        // images is 8, so the add entry is hidden and stashed, and after the pick the list holds 8
        // images with no add button.
        if (pictureLists.size == 8) {
            pictureLists.remove(data)
            addPlaceholder = data
        }
        // The first pick decides the media kind: an image allows more images, while a video blocks
        // any further add.
        if (pictureLists[1].isPicture) {
            var intent: Intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE); //选择图片
            intent.type = "image/*"
            startActivityForResult(intent, fromAlbum)
        } else {
            showToastOnUiThread("视频只允许添加一个")
        }
    }

    /**
     * 清空集合
     */
    private fun clear() {
        // Resets the list to a single add entry; here its resource id is 0, unlike the one in
        // initData.
        pictureLists.clear()
        addPlaceholder = null
        pictureLists.add(PictureOrVideoInfoDataBean("", "", 0, "bratatia", false, 0, Uri.EMPTY))
        uploadPictureRecycleViewAdapter.notifyDataSetChanged()
    }

    /**
     * 获取上传的图片集合
     */
    public final fun getUploadPictureList(): ArrayList<PictureOrVideoInfoDataBean> {
        // Returns the live list itself, including the add entry at index 0 when it is present.
        MyLog.Logd("ShowPictureFragment pictureLists is " + Gson().toJson(pictureLists))
        return pictureLists
    }

    /**
     * 选择图片或者视频
     */
    private fun selectPictureOrVideo() {
        var select = ArrayList<String>().apply {
            add("选择图片")
            add("选择视频")
        }
        var bottomListPopupWindow =
            BottomListPopupWindow(activity!!, "", select, false).apply {
                setOnSelectListener {
                    // this@ShowPictureFragment: a bare call binds to the pop view's own (hidden) one
                    // Branches match on the label text, so these strings must stay identical to
                    // the ones added to select.
                    when (select.get(it)) {
                        "选择图片" -> {
                            var intent: Intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                            intent.addCategory(Intent.CATEGORY_OPENABLE); //选择图片
                            intent.type = "image/*"
                            this@ShowPictureFragment.startActivityForResult(intent, fromAlbum)

                        }
                        "选择视频" -> {
                            var intent: Intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                            intent.addCategory(Intent.CATEGORY_OPENABLE); //选择视频
                            intent.type = "video/*"
                            this@ShowPictureFragment.startActivityForResult(intent, fromVideo)
                        }
                    }


                }
            }
        // The popup is shown by XPopup over the host activity; a tap on a row runs the listener
        // set above.
        XPopup.Builder(activity!!).asCustom(bottomListPopupWindow).show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            fromAlbum -> {
                // A cancelled or empty image pick puts back any add entry stashed by addOne, since
                // no new entry will fill its slot.
                if (resultCode != Activity.RESULT_OK || data?.data == null) {
                    restoreAddPlaceholder()
                    uploadPictureRecycleViewAdapter.notifyDataSetChanged()
                }
                if (resultCode == Activity.RESULT_OK && data != null) {
                    //获取系统返回的文件的url
                    val uri: Uri? = data.data
                    if (uri != null) {
                        MyLog.Logd("fromAlbum youl " + uri.toString())
                        // isPicture true marks an image, which addOne reads through index 1 to
                        // allow further picks.
                        pictureLists.add(PictureOrVideoInfoDataBean("", "pic", 0, "", true, 0,uri))
                        uploadPictureRecycleViewAdapter.notifyDataSetChanged()
                    }
                }
            }

            fromVideo -> {
                // No restore is needed here: a video pick starts only from selectPictureOrVideo,
                // when the list holds just the add entry, which stays in place.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    //获取系统返回的文件的url
                    val uri: Uri? = data.data
                    if (uri != null) {
                        MyLog.Logd("fromAlbum youl " + uri.toString())
                        // isPicture false marks a video, so the next addOne shows the one-video
                        // toast.
                        pictureLists.add(PictureOrVideoInfoDataBean("", "pic", 0, "", false, 0,uri))
                        uploadPictureRecycleViewAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

    }

    /**
     * Opens the Uri read-only and decodes it; use closes the descriptor, and the result is null
     * when no descriptor is returned.
     */
    @Throws(IOException::class)
    private fun getBitmapFromUri(uri: Uri) = activity?.contentResolver!!
        .openFileDescriptor(uri, "r")?.use {
            BitmapFactory.decodeFileDescriptor(it.fileDescriptor)
        }

    override fun onDestroy() {
        super.onDestroy()

    }

    fun uriToFileApiQ(uri: Uri): File? {
        var file: File? = null
        // A file Uri maps straight to its path; any scheme other than file or content returns
        // null.
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            file = File(uri.path)
        } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            //把文件复制到沙盒目录
            val contentResolver = activity!!.contentResolver
            val cursor =
                contentResolver.query(uri, null, null, null, null)
            // An empty cursor leaves file null.
            if (cursor!!.moveToFirst()) {
                val displayName =
                    cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                try {
                    val cacheDir = activity!!.externalCacheDir!!
                    // The name is a random number followed by the display name: (random+1)*1000
                    // rounds into 1000..2000, so 0.4567 gives 1457 and "1457photo.jpg".
                    // File(...).name drops any directory part of the display name.
                    val cache = File(
                        cacheDir.absolutePath,
                        File(
                            Math.round((Math.random() + 1) * 1000)
                                .toString() + displayName
                        ).name
                    )
                    // Keeps the copy directly inside cacheDir; the IOException is caught below, so
                    // the method then returns null.
                    if (cache.canonicalFile.parentFile != cacheDir.canonicalFile) {
                        throw IOException("Invalid file name: $displayName")
                    }
                    val `is` = contentResolver.openInputStream(uri)
                    `is`.use {
                        val fos = FileOutputStream(cache)
                        fos.use {
                            val b = ByteArray(1024)
                            var len: Int
                            while (true) {
                                // Copies in 1024-byte chunks until read returns -1 at the end of
                                // the stream.
                                len = `is`!!.read(b)
                                if (len == -1) {
                                    break
                                }
                                fos.write(b, 0, len)
                            }
                            fos.flush()
                            // Set only after the whole copy is written and flushed, so a failed
                            // copy returns null.
                            file = cache
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            cursor.close()
        }
        return file
    }

    fun getRealPathFromURI(contentUri: Uri): String? {
        val proj =
            arrayOf(MediaStore.Images.Media.DATA)
        val cursor = activity!!.contentResolver.query(
            contentUri,
            proj,
            null,
            null,
            null
        )
        // Null when the query gives no cursor or no rows; the cursor is closed on both branches.
        return if (cursor != null && cursor.moveToFirst()) {
            val column_index =
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val str = cursor.getString(column_index)
            cursor.close()
            str
        } else {
            cursor?.close()
            null
        }
    }

}
