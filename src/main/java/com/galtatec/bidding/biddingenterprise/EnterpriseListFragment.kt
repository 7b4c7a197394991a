/*
 * Edits the list of responsible persons for one department, one row each, and checks it before the
 * host activity reads it. The adapter reports clicks through numeric position codes, with the row
 * index in dataType. Those clicks either resize the host ViewPager or open a city, hospital or
 * photo picker. Each pick is written back into the row saved in pos. Request codes are offset by
 * the "indices" argument so that several instances of this fragment in one activity can tell their
 * own results apart.
 */
package com.galtatec.bidding.biddingenterprise

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.utils.TextUtils
import com.bumptech.glide.Glide
import com.galtatec.bidding.R
import com.galtatec.bidding.base.BaseKtLazyFragment
import com.galtatec.bidding.biddingenterprise.city.CityBiddingActivity
import com.galtatec.bidding.biddingenterprise.city.REQUEST_EXTRA_CITY
import com.galtatec.bidding.biddingenterprise.city.RESULT_EXTRA_CITY
import com.galtatec.bidding.databinding.FragmentEnterpriseListBinding
import com.galtatec.bidding.network.param.ItemPersonParam
import com.galtatec.bidding.network.vo.CityVo
import com.galtatec.common.listener.OnClickCallBackListener
import com.galtatec.common.listener.PermissionBackListener
import com.galtatec.common.utils.CommonPermissionUtils
import com.galtatec.common.utils.OnImageCallBackListener
import com.galtatec.common.view.imageUpload.ImageUpLoadComminUtils
import com.torsarex.app.component.extensionFun.onDebouncedClick
import com.torsarex.app.userlib.model.HospitalModel
import com.torsarex.app.userlib.ui.activity.SelectMultipleCompanyV2Activity
import me.nereo.multi_image_selector.VideoPicker
import me.nereo.multi_image_selector.VideoPickerActivity
import me.nereo.multi_image_selector.utils.ImageLoader
import java.io.Serializable

class EnterpriseListFragment : BaseKtLazyFragment<FragmentEnterpriseListBinding>(R.layout.fragment_enterprise_list) {

    /**
     * Used only inside the validation toasts of getPersonList.
     */
    private var deptName: String = ""
    /**
     * The same instance is handed to EnterpriseListAdapter, so edits made here followed by
     * notifyDataSetChanged show up in the rows. setPersonList therefore refills it instead of
     * replacing it.
     */
    var list: MutableList<ItemPersonParam> = mutableListOf()
    /**
     * Row index of the last picker launch; onActivityResult writes the chosen city, hospital or
     * image into list[pos].
     */
    var pos = 0
    /**
     * These defaults are overwritten in initViewsAndEvents; for example, indices = 2 gives 102,
     * 202 and 302.
     */
    var REQUEST_SELECT_CITY = 100
    var REQUEST_SELECT_HOSPITAL = 200
    var PHOTO_DATA_THREE = 300
    companion object {
        /**
         * type is stored as "deptName"; indices becomes the request-code offset.
         */
        fun newInstance(type: String,indices:Int) =
                EnterpriseListFragment().apply {
                    arguments = Bundle().apply {
                        putString("deptName", type)
                        putInt("indices", indices)
                    }
                }
    }

    override fun initViewsAndEvents() {
        // Missing arguments fall back to an empty name and offset 0, which keeps codes
        // 100/200/300.
        deptName = arguments?.getString("deptName") ?: ""
        val indices = arguments?.getInt("indices") ?: 0
        REQUEST_SELECT_CITY = 100+indices
        REQUEST_SELECT_HOSPITAL = 200+indices
        PHOTO_DATA_THREE = 300+indices
        // Codes -1 and 4 only re-measure the height; 1, 2 and 3 open the city, hospital and photo
        // flows for the row given by dataType.
        binding.recyclerView.adapter = EnterpriseListAdapter(requireActivity(), list).setOnClickCallBackListener(object : OnClickCallBackListener {
            override fun OnClickButton(position: Int, value: String, dataType: Int, type: String, isNotify: Boolean, data: Any) {
                if (position == -1) {
                    adjustViewPagerHeight()
                }
                else if (position == 1) {
                    // Saved before launching so that the result lands on the row that was clicked.
                    pos = dataType
                    var itemPersonParam = list[dataType]
                    var personAreaList = itemPersonParam.areaList
                    val intent = Intent(context, CityBiddingActivity::class.java)
                    // The row's current areas are passed so that the picker can show them.
                    intent.putExtra(REQUEST_EXTRA_CITY, personAreaList as Serializable)
                    startActivityForResult(intent, REQUEST_SELECT_CITY)
                }  else if (position == 2) {
                    pos = dataType
                    var itemPersonParam = list[dataType]
                    var personAreaList = itemPersonParam.hospitalNames
                    // The picker takes HospitalModel objects, so each stored name is wrapped here;
                    // onActivityResult turns the result back into names.
                    var personAreaListnew :MutableList<HospitalModel> = mutableListOf<HospitalModel>()
                    for (hospitalModel in personAreaList) {
                        personAreaListnew.add(HospitalModel(hospitalModel))
                    }
                    val intent = Intent(context, SelectMultipleCompanyV2Activity::class.java)
                    intent.putExtra(SelectMultipleCompanyV2Activity.REQUEST_PARCELABLE_LIST, personAreaListnew as Serializable)
                    startActivityForResult(intent, REQUEST_SELECT_HOSPITAL)
                }  else if (position == 3) {
                    pos = dataType
                    // The photo picker opens only from the permission success callback.
                    initPermission()
                } else if (position == 4) {
                    adjustViewPagerHeight()
                }
            }
        })

        // Appends an empty row, then resizes the pager to fit the taller list.
        binding.tvAdd.onDebouncedClick {
            var adapter = binding.recyclerView.adapter as EnterpriseListAdapter
            adapter.dataSetChangeItemAdd()
            adjustViewPagerHeight()
        }
        // Fires the add handler once at setup, so a new fragment starts with one blank row;
        // setPersonList later replaces it if data is loaded.
        binding.tvAdd.performClick()
    }
    /**
     * Posted to the RecyclerView so the measurement runs after pending layout. If the host is not
     * EnterpriseSettlementActivity, or the fragment is detached, the exception is swallowed and no
     * resize happens.
     */
    fun adjustViewPagerHeight() {
        try {
            binding.recyclerView.post{
                try {
                    (requireActivity() as EnterpriseSettlementActivity).adjustViewPagerHeight(getHeight())
                }catch (e:Exception){ }
            }
        }catch (e:Exception){ }

    }
    /**
     * Measures llRoot at its current width but with unlimited height, giving the full content
     * height even when the pager currently clips it.
     */
    fun getHeight(): Int {
        binding.llRoot.measure(View.MeasureSpec.makeMeasureSpec(binding.llRoot.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return binding.llRoot.measuredHeight
    }


    /**
     * Refills the shared list and redraws every row.
     */
    fun setPersonList(mlist:List<ItemPersonParam>){
        list.clear()
        list.addAll(mlist)
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Skips rows where every field is blank. It then checks name, position, areas, hospitals and
     * phone in that order. The first gap shows a toast naming the 1-based row and returns null.
     * Otherwise it returns the non-blank rows, and an empty list if none remain.
     */
    fun getPersonList():MutableList<ItemPersonParam>?{
        var newListData = mutableListOf<ItemPersonParam>()
        var index = 0
        for(para in list){
            // Counted before the skip, so blank rows still use a number. For rows [blank, filled
            // without position], the toast names row 2.
            index++
            if((TextUtils.isEmpty(para.id) && TextUtils.isEmpty(para.name) && TextUtils.isEmpty(para.position)
                        && TextUtils.isEmpty(para.phone) && TextUtils.isEmpty(para.weiXin)
                        && TextUtils.isEmpty(para.email)  && TextUtils.isEmpty(para.introduction) && TextUtils.isEmpty(para.userImage)
                        && (para.areaList == null || para.areaList.isNullOrEmpty()) && (para.hospitalNames == null || para.hospitalNames.isNullOrEmpty()))){
                // The auto-added empty row therefore passes validation and is simply left out.
                continue
            }


            if(TextUtils.isEmpty(para.name)){
                mToast?.showMessage("请输入${deptName}负责人${index}姓名",1000)
                return null
            }
            if(TextUtils.isEmpty(para.position)){
                mToast?.showMessage("请输入${deptName}负责人${index}职务",1000)
                return null
            }
            if(para.areaList == null || para.areaList.isNullOrEmpty()){
                mToast?.showMessage("请输入${deptName}负责人${index}负责地区",1000)
                return null
            }
            if(para.hospitalNames == null || para.hospitalNames.isNullOrEmpty()){
                mToast?.showMessage("请输入${deptName}负责人${index}负责医院",1000)
                return null
            }
            if(TextUtils.isEmpty(para.phone)){
                mToast?.showMessage("请输入${deptName}负责人${index}手机号",1000)
                return null
            }


            newListData.add(para)
        }
        return newListData
    }

    /**
     * 获取相册权限
     */
    private fun initPermission() {
        // Asks for storage permission; the photo picker is configured and started only on success.
        CommonPermissionUtils.testImageRequestEach(requireActivity() as AppCompatActivity, 3, object : PermissionBackListener {
            override fun isSuccess() {
                //打开相册,
                VideoPicker.getInstance().setTitle("图片选择器")
                        .showCamera(true) // 显示拍照
                        .showImage(true) // 显示图片
                        .showVideo(false)// 不显示视频
                        .filterGif(true) // 过滤gif
                        .setMaxCount(1) // 最多选择多少项
                        .setSingleType(true) // 图片视频不能同时选择
                        .setImagePaths(ArrayList<String>())// 不保留上一次选择的图片
                        .setImageLoader(object : ImageLoader {
                            override fun loadImage(imageView: ImageView, imagePath: String?) {
                                Glide.with(imageView.context).load(imagePath).into(imageView)
                            }

                            override fun loadPreImage(imageView: ImageView, imagePath: String?) {
                                Glide.with(imageView.context).load(imagePath).into(imageView)
                            }

                            override fun clearMemoryCache() {
                                Glide.get(mContext).clearMemory()
                            }
                        })
                // Uses this instance's offset code so that only this fragment handles the picked
                // photo.
                startActivityForResult(Intent(context, VideoPickerActivity::class.java), PHOTO_DATA_THREE)
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, and results without data, leave the row unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_SELECT_HOSPITAL) {
                // Converts the picked models back to plain names, dropping any with a null name,
                // and replaces the row's whole hospital list.
                val listModel = data.getSerializableExtra(SelectMultipleCompanyV2Activity.RESULT_PARCELABLE_LIST) as ArrayList<HospitalModel>
                val listStrs = ArrayList<String>()
                for (hospital in listModel) {
                    hospital.name?.let { listStrs.add(it) }
                }
                list[pos].hospitalNames = listStrs.toMutableList()
                binding.recyclerView.adapter?.notifyDataSetChanged()
            } else if (requestCode == REQUEST_SELECT_CITY) {
                // The returned cities replace the row's area list outright.
                var newListData = data.getSerializableExtra(RESULT_EXTRA_CITY) as ArrayList<CityVo>
                list[pos].areaList = newListData.toMutableList()
                binding?.recyclerView?.adapter?.notifyDataSetChanged()
            } else if (requestCode == PHOTO_DATA_THREE) {
                // Only the first selected path is used, since the picker was limited to one item.
                val selectList = data.getStringArrayListExtra("selectItems")
                if (selectList != null && selectList.isNotEmpty()) {
                    val albumFile = selectList[0]
                    // Keeps the leading slash; for example, "/sdcard/a/b.jpg" gives "/b.jpg".
                    val fileName = albumFile.substring(albumFile.lastIndexOf("/"))
                    // Captured because the upload finishes later, and pos may point at another row
                    // by then.
                    val uploadPos = pos
                    ImageUpLoadComminUtils.getAliOssUploadTempAccessKey(mContext,1,fileName,albumFile, OnImageCallBackListener { type, result, model ->
                        if(result == 1){
                            // The upload callback reports success as result 1; the row stores the
                            // returned file URL, which may be null.
                            list[uploadPos].userImage = model?.filePo?.fileUrl
                            // The refresh goes through the activity's UI thread. If the fragment
                            // has been detached, activity is null and the redraw is skipped, but
                            // the row still keeps the new URL.
                            activity?.runOnUiThread { binding.recyclerView.adapter?.notifyDataSetChanged() }

                        }else{
                            mToast?.showMessage("照片上传失败",1000)
                        }
                    })
                }
            }
        }
    }
    /**
     * The lazy-visibility hooks of the base fragment need no work here.
     */
    override fun onFirstUserVisible() {

    }
    override fun onUserVisible() {

    }
    override fun onUserInvisible() {

    }
}
