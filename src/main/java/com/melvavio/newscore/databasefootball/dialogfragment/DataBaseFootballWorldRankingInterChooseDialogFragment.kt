/*
 * Shows a single-choice dialog of seven ranking scopes: one world row and six continent rows. It
 * reports the picked code to a listener when OK is pressed. The caller builds it with newInstance,
 * which puts the kind and the preselected code into the arguments. onCreateDialog reads them back,
 * titles each row for the men's or women's side, and marks the preselected row. Every row click
 * goes through setChooseStart, which redraws all seven check icons and stores the code in choose,
 * so choose holds the last click. OK dismisses and passes choose to the listener set through
 * setViewOnClickListener, while Cancel only dismisses.
 */
package com.melvavio.newscore.databasefootball.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.utils.ImageLoaderUtils

class DataBaseFootballWorldRankingInterChooseDialogFragment:DialogFragment() {

    /**
     * Set only through setViewOnClickListener and kept in this field, not in the arguments; it is
     * called only from the OK button.
     */
    private var chooseListener:ViewChildClickListener?=null

    /**
     * Assigned in onAttach and used in onCreateDialog to inflate the layout and to build the
     * AlertDialog.
     */
    private lateinit var mContext:Activity

    //世界排名 类型 new 男足 0 女足 1
    private var kind:Int = 0

    //已经选择的下标
    private var choose:Int?=null

    //世界排名
    private lateinit var ivChooseWorld:ImageView
    //亚洲排名
    private lateinit var ivChooseAsia:ImageView
    //欧洲排名
    private lateinit var ivChooseEur:ImageView
    //非洲排名
    private lateinit var ivChooseAfrica:ImageView
    //南美洲
    private lateinit var ivChooseNMZ:ImageView
    //大洋洲
    private lateinit var  ivChooseDYZ:ImageView
    //中北美洲
    private lateinit var ivChooseZBM:ImageView

    companion object{
        fun newInstance(kind:Int,choose:Int?): DataBaseFootballWorldRankingInterChooseDialogFragment {
            val instance = DataBaseFootballWorldRankingInterChooseDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type",kind)
            // A null choice is stored as -1, the world row's code, so a dialog opened without a
            // selection starts with the world row marked.
            bundle.putInt("type_key",choose?:-1)
            instance.arguments = bundle
            return instance
        }
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Kind 0 selects the men's titles below; every other value selects the women's titles.
        kind = requireArguments().getInt("type")
        // getInt returns a plain Int, so choose is never null from here on; newInstance always
        // writes this key, at least as -1.
        choose = requireArguments().getInt("type_key")

        val outView = View.inflate(mContext, R.layout.dialog_data_base_world_ranking_choose_layout, null)

        val llManWorldContent = outView.findViewById<LinearLayout>(R.id.llManWorldContent)//世界排名
        val llManAsiaContent = outView.findViewById<LinearLayout>(R.id.llManAsiaContent)//亚洲排名
        val llManEurContent = outView.findViewById<LinearLayout>(R.id.llManEurContent)//欧洲排名
        val llManAfricaContent = outView.findViewById<LinearLayout>(R.id.llManAfricaContent)//非洲排名
        val llManNMZContent = outView.findViewById<LinearLayout>(R.id.llManNMZContent)//南美洲
        val llManDYZContent = outView.findViewById<LinearLayout>(R.id.llManDYZContent)//大洋洲
        val llManZBMContent = outView.findViewById<LinearLayout>(R.id.llManZBMContent)//中北美洲

        val tvTitleWorld = outView.findViewById<TextView>(R.id.tvTitleWorld)
        val tvTitleAsia = outView.findViewById<TextView>(R.id.tvTitleAsia)
        val tvTitleEur = outView.findViewById<TextView>(R.id.tvTitleEur)
        val tvTitleAfrica = outView.findViewById<TextView>(R.id.tvTitleAfrica)
        val tvTitleNMZ = outView.findViewById<TextView>(R.id.tvTitleNMZ)
        val tvTitleDYZ = outView.findViewById<TextView>(R.id.tvTitleDYZ)
        val tvTitleZBM = outView.findViewById<TextView>(R.id.tvTitleZBM)

        ivChooseWorld = outView.findViewById(R.id.ivChooseWorld)
        ivChooseAsia = outView.findViewById(R.id.ivChooseAsia)
        ivChooseEur = outView.findViewById(R.id.ivChooseEur)
        ivChooseAfrica = outView.findViewById(R.id.ivChooseAfrica)
        ivChooseNMZ = outView.findViewById(R.id.ivChooseNMZ)
        ivChooseDYZ = outView.findViewById(R.id.ivChooseDYZ)
        ivChooseZBM = outView.findViewById(R.id.ivChooseZBM)

        // Must run after the seven ivChoose fields are assigned above, because setChooseStart
        // reads all of them and a lateinit field throws if read before assignment.
        setChooseStart(choose)

        tvTitleWorld.text =if(kind == 0) getStr(R.string.data_base_foot_world_ranking_int_order_man_world)
        else getStr(R.string.data_base_foot_world_ranking_int_order_women_world)

        tvTitleAsia.text =
            if(kind == 0) getStr(R.string.data_base_foot_world_ranking_int_order_man_asia)
            else getStr(R.string.data_base_foot_world_ranking_int_order_women_asia)

        tvTitleEur.text =
            if(kind == 0) getStr(R.string.data_base_foot_world_ranking_int_order_man_eur)
            else getStr(R.string.data_base_foot_world_ranking_int_order_women_eur)

        tvTitleAfrica.text =
            if(kind == 0) getStr(R.string.data_base_foot_world_ranking_int_order_man_africa)
            else getStr(R.string.data_base_foot_world_ranking_int_order_women_africa)

        tvTitleNMZ.text =
            if(kind == 0) getStr(R.string.data_base_foot_world_ranking_int_order_man_nmz)
            else getStr(R.string.data_base_foot_world_ranking_int_order_women_nmz)

        tvTitleDYZ.text =
            if(kind == 0) getStr(R.string.data_base_foot_world_ranking_int_order_man_dyz)
            else getStr(R.string.data_base_foot_world_ranking_int_order_women_dyz)

        tvTitleZBM.text =
            if(kind == 0) getStr(R.string.data_base_foot_world_ranking_int_order_man_zbm)
            else getStr(R.string.data_base_foot_world_ranking_int_order_women_zbm)

       //世界排名
        llManWorldContent.setOnClickListener {
            // The world row uses -1 rather than 0, matching the code newInstance stores for no
            // choice and the default the OK button sends.
            setChooseStart(-1)
        }
        //亚洲排名
        llManAsiaContent.setOnClickListener {
            // Continent rows use codes 1 to 6; a click only redraws the icons and updates choose,
            // and the listener hears nothing until OK.
            setChooseStart(1)
        }
        //欧洲排名
        llManEurContent.setOnClickListener {
            setChooseStart(2)
        }
        //非洲排名
        llManAfricaContent.setOnClickListener {
            setChooseStart(3)
        }
        //南美洲
        llManNMZContent.setOnClickListener {
             setChooseStart(4)
        }
        //大洋洲
        llManDYZContent.setOnClickListener {
            setChooseStart(5)
        }
        //中北美洲
        llManZBMContent.setOnClickListener {
            setChooseStart(6)
        }

        val tvCancel = outView.findViewById<TextView>(R.id.tvCancelBtn)
        val tvOk = outView.findViewById<TextView>(R.id.tvOkBtn)


        val builder = AlertDialog.Builder(mContext)
        builder.setView(outView)
        val dialog = builder.create()
        // The feature is requested while the dialog is only created and not yet shown, which is
        // when a window feature can still be requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dm = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(dm)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The padding is in pixels, not dp, so the gap left on each side of the wrap-content
        // dialog differs between screen densities.
        window?.decorView?.setPadding(100, 0, 100, 0)
        val wl = window?.attributes
        wl?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wl?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        wl?.gravity = Gravity.CENTER
        window?.attributes = wl
        tvCancel.setOnClickListener {
            // Cancel dismisses without calling the listener, so rows clicked since opening are not
            // reported.
            dialog.dismiss()
        }
        tvOk.setOnClickListener {
            dialog.dismiss()
            // Example: opened with choose 3 (Africa), the user taps the Asia row and presses OK;
            // setChooseStart(1) set choose to 1, so the listener receives 1.
            chooseListener?.onClick(choose?:-1)
        }
        return dialog
    }

    /**
     * Draws icon_xuanz only on the row whose code equals choose and icon_wxz on the other six,
     * then stores choose. Example: 4 marks only the NMZ row, while null, 0 or any value outside -1
     * and 1..6 marks none.
     */
    private fun setChooseStart(choose: Int?){
        ImageLoaderUtils.setImageResId(if(choose == null || choose != -1)R.mipmap.icon_wxz
        else R.mipmap.icon_xuanz,ivChooseWorld)
        ImageLoaderUtils.setImageResId(if(choose == null || choose != 1)R.mipmap.icon_wxz
        else R.mipmap.icon_xuanz,ivChooseAsia)
        ImageLoaderUtils.setImageResId(if(choose == null || choose != 2)R.mipmap.icon_wxz
        else R.mipmap.icon_xuanz,ivChooseEur)
        ImageLoaderUtils.setImageResId(if(choose == null || choose != 3)R.mipmap.icon_wxz
        else R.mipmap.icon_xuanz,ivChooseAfrica)
        ImageLoaderUtils.setImageResId(if(choose == null || choose != 4)R.mipmap.icon_wxz
        else R.mipmap.icon_xuanz,ivChooseNMZ)
        ImageLoaderUtils.setImageResId(if(choose == null || choose != 5)R.mipmap.icon_wxz
        else R.mipmap.icon_xuanz,ivChooseDYZ)
        ImageLoaderUtils.setImageResId(if(choose == null || choose != 6)R.mipmap.icon_wxz
        else R.mipmap.icon_xuanz,ivChooseZBM)
        // Stored after the redraw so that the OK button sends the code that is currently marked.
        this.choose = choose
    }

    /**
     * Replaces any previous listener; it must be set before OK is pressed, or the choice is not
     * reported.
     */
    fun setViewOnClickListener(viewOnClickListener: ViewChildClickListener){
        this.chooseListener = viewOnClickListener
    }

}
