/*
 * Draws four cumulative line charts, each with a home and a guest series, first from a batch of
 * match events the presenter fetches and then from single events pushed through the parent
 * fragment. Each series is a pair of index-aligned lists, one of chart entries and one of
 * per-point circle colors, seeded with a point at the origin and grown by addTrendData, which
 * takes one of eight running counters as the y value. responseData and pushAddData both end in
 * initTrendData(Float), which rescales every axis, rebuilds the chart data from the lists and
 * refreshes the score text views. init must run initView first, because every redraw reads the
 * lateinit axis fields that initView assigns.
 */
package com.melvavio.newscore.scoredetailsfootball.fragment.livechildfragment

import android.graphics.Color
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.melvavio.data.bean.scoredatalisfootballbean.livedatabean.TrendFormBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.IHandlerMessageTrendListener
import com.melvavio.newscore.listener.NestedScrollViewMoveListener
import com.melvavio.newscore.scoredetailsfootball.activity.DetailsFootBallActivity
import com.melvavio.newscore.scoredetailsfootball.fragment.FootDetailsLiveFragment
import com.melvavio.newscore.utils.TrendUtils
import com.melvavio.newscore.widget.MyNestedScrollView

/**
 *    趋势
 */
class LiveChildTrendFragment:ViewFragment<IBaseContract.ILiveChildTrendPresenter>(),IBaseContract {

    companion object{
        fun newInstance() = LiveChildTrendFragment()
    }

    /**
     * Running totals per team and event kind. Each one is incremented before its addTrendData
     * call, so it becomes the y value of the new point, and the larger of the home and guest pair
     * sets that chart's y axis.
     */
    private var shotHome = 0//射门-主队
    private var shotGuest = 0//射门-客队

    private var shotAsideHome = 0//射偏-主队
    private var shotAsideGuest = 0//射偏-客队

    private var dangerAttackHome = 0//危险进攻-主队
    private var dangerAttackGuest = 0//危险进攻-客队

    private var attackHome = 0//进攻-主队
    private var attackGuest = 0//进攻-客队

    /**
     * Axis handles taken from the four charts in initTrendChartData, so later redraws can change
     * ranges without looking the charts up again. They are lateinit, so a redraw that runs before
     * initView throws.
     */
    private lateinit var shotXAxis : XAxis //射门-X
    private lateinit var shotYAxis : YAxis //射门-Y
    private lateinit var shotAsideXAxis : XAxis //射偏-X
    private lateinit var shotAsideYAxis : YAxis //射偏-Y
    private lateinit var dangerousAttackXAxis : XAxis //危险进攻-X
    private lateinit var dangerousAttackYAxis : YAxis //危险进攻-Y
    private lateinit var attackXAxis : XAxis //进攻-X
    private lateinit var attackYAxis : YAxis //进攻-Y

    override fun initPresenter(): IBaseContract.ILiveChildTrendPresenter = LiveChildTrendPresenter(this)

    /**
     * The order matters: initView creates the axes and seed points before initEvent registers for
     * pushes and initData requests the batch, and both of those paths redraw through the axes.
     */
    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView(){
        initTrendChartData()
    }

    private fun initEvent(){
        // Scrolling downward in this tab asks the hosting activity to show its top view. Upward
        // moves, and hosts other than DetailsFootBallActivity, do nothing.
        view!!.findViewById<MyNestedScrollView>(R.id.nestedScrollView).setNestedScrollViewListener(object :NestedScrollViewMoveListener{
            override fun dropDown(isDown: Boolean) {
                if (isDown){
                    if (mContext is DetailsFootBallActivity){
                        (mContext as DetailsFootBallActivity).showTopView()
                    }
                }
            }
        })

        // Live pushes are received only when the parent is FootDetailsLiveFragment. Each push goes
        // to pushAddData with its event code and time.
        if (parentFragment != null && parentFragment is FootDetailsLiveFragment){
            (parentFragment as FootDetailsLiveFragment).setIHandlerMessageListener(object :IHandlerMessageTrendListener{
                override fun onMsg(code: String?, time: String?) {
                    pushAddData(code,time)
                }
            })
        }
    }

    private fun initData(){
        // The batch is requested with the parent's thirdId. With any other parent no request is
        // made, and the charts keep their no-data text.
        if (parentFragment != null && parentFragment is FootDetailsLiveFragment){
            mPresenter.requestData((parentFragment as FootDetailsLiveFragment).thirdId)
        }
    }

    override fun getViewResId()= R.layout.fragment_foot_details_live_trend_layout

    /**
     * Point lists for the eight series, in the same order as the counters. They are never cleared,
     * so each redraw shows every point received since the view was set up.
     */
    private val shootHomeValues = ArrayList<Entry>()
    private val shootGuestValues = ArrayList<Entry>()
    private val shootAsideHomeValues = ArrayList<Entry>()
    private val shootAsideGuestValues = ArrayList<Entry>()
    private val dangerousAttackHomeValues = ArrayList<Entry>()
    private val dangerousAttackGuestValues = ArrayList<Entry>()
    private val attackHomeValues = ArrayList<Entry>()
    private val attackGuestValues = ArrayList<Entry>()

    /**
     * Circle color per point, stored at the same index as its entry in the matching values list,
     * because setCircleColors colors points by position.
     */
    private val shootHomeColors = ArrayList<Int>()
    private val shootGuestColors = ArrayList<Int>()
    private val shootAsideHomeColors = ArrayList<Int>()
    private val shootAsideGuestColors = ArrayList<Int>()
    private val dangerousAttackHomeColors = ArrayList<Int>()
    private val dangerousAttackGuestColors = ArrayList<Int>()
    private val attackHomeColors = ArrayList<Int>()
    private val attackGuestColors = ArrayList<Int>()

    private fun initTrendChartData(){

        // Seeds every series at the origin so its line starts from zero and setChartScore always
        // finds a last entry. The matching color is 0, a fully transparent circle.
        shootHomeValues.add(Entry(0.toFloat(),0f))
        shootGuestValues.add(Entry(0.toFloat(),0f))
        shootAsideHomeValues.add(Entry(0.toFloat(),0f))
        shootAsideGuestValues.add(Entry(0.toFloat(),0f))
        dangerousAttackHomeValues.add(Entry(0.toFloat(),0f))
        dangerousAttackGuestValues.add(Entry(0.toFloat(),0f))
        attackHomeValues.add(Entry(0.toFloat(),0f))
        attackGuestValues.add(Entry(0.toFloat(),0f))

        shootHomeColors.add(0)
        shootGuestColors.add(0)
        shootAsideHomeColors.add(0)
        shootAsideGuestColors.add(0)
        dangerousAttackHomeColors.add(0)
        dangerousAttackGuestColors.add(0)
        attackHomeColors.add(0)
        attackGuestColors.add(0)

        // Shared styling for all four charts. Each chart shows the message passed here until
        // showTrendChartView first calls setData on it.
        initChartView(view!!.findViewById(R.id.chartShoot),getStr(R.string.shot_nodata))
        initChartView(view!!.findViewById(R.id.chartShootAside),getStr(R.string.shotAside_nodata))
        initChartView(view!!.findViewById(R.id.chartDangerousAttack),getStr(R.string.dangerAttackk_nodata))
        initChartView(view!!.findViewById(R.id.chartAttack),getStr(R.string.attack_nodata))


        // Left axes start at zero and draw dashed grid lines. Their maximum is set on every redraw
        // from the counters.
        shotYAxis = view!!.findViewById<LineChart>(R.id.chartShoot).getAxisLeft().apply {
            axisMinValue = 0f
            enableGridDashedLine(10f, 10f, 0f)
            setDrawZeroLine(false)
            axisLineColor = Color.BLACK
        }
        // X axes also start at zero. Their maximum and label count are set on every redraw from an
        // event time.
        shotXAxis = view!!.findViewById<LineChart>(R.id.chartShoot).getXAxis().apply {
            axisLineColor = Color.BLACK
            enableGridDashedLine(10f, 10f, 0f)
            axisMinValue = 0f
        }

        shotAsideYAxis = view!!.findViewById<LineChart>(R.id.chartShootAside).getAxisLeft().apply {
            axisMinValue = 0f
            enableGridDashedLine(10f, 10f, 0f)
            setDrawZeroLine(false)
            axisLineColor = Color.BLACK
        }
        shotAsideXAxis = view!!.findViewById<LineChart>(R.id.chartShootAside).getXAxis().apply {
            axisLineColor = Color.BLACK
            enableGridDashedLine(10f, 10f, 0f)
            axisMinValue = 0f
        }

        dangerousAttackYAxis = view!!.findViewById<LineChart>(R.id.chartDangerousAttack).getAxisLeft().apply {
            axisMinValue = 0f
            enableGridDashedLine(10f, 10f, 0f)
            setDrawZeroLine(false)
            axisLineColor = Color.BLACK
        }
        dangerousAttackXAxis = view!!.findViewById<LineChart>(R.id.chartDangerousAttack).getXAxis().apply {
            axisLineColor = Color.BLACK
            enableGridDashedLine(10f, 10f, 0f)
            axisMinValue = 0f
        }

        attackYAxis = view!!.findViewById<LineChart>(R.id.chartAttack).getAxisLeft().apply {
            axisMinValue = 0f
            enableGridDashedLine(10f, 10f, 0f)
            setDrawZeroLine(false)
            axisLineColor = Color.BLACK
        }
        attackXAxis = view!!.findViewById<LineChart>(R.id.chartAttack).getXAxis().apply {
            enableGridDashedLine(10f, 10f, 0f)
            axisLineColor = Color.BLACK
            axisMinValue = 0f
        }
    }

    /**
     * Touch stays enabled while dragging and scaling are off. The right axis and the legend are
     * hidden, so home and guest can be told apart only by line color.
     */
    private fun initChartView(mChart: LineChart,msg:String) {
        mChart.setDrawGridBackground(false)
        mChart.setDescription(getStr(R.string.time))
        mChart.setNoDataTextDescription("")
        mChart.setNoDataTextColor(getCol(mContext,R.color.txt_def_color_999))
        mChart.setNoDataText(msg)
        mChart.setTouchEnabled(true)
        mChart.setDragEnabled(false)
        mChart.setScaleEnabled(false)
        mChart.setPinchZoom(true)
        mChart.getAxisRight().setEnabled(false)
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM)
        mChart.getAxisLeft().setAxisLineWidth(1f)
        mChart.getXAxis().setAxisLineWidth(1f)
        mChart.getXAxis().setTextColor(getCol(mContext,R.color.txt_def_color_333))
        mChart.getAxisLeft().setTextColor(getCol(mContext,R.color.txt_def_color_333))
        val mLegend = mChart.getLegend()
        mLegend.setForm(Legend.LegendForm.LINE)
        mLegend.setEnabled(false)
    }

    /**
     * Called once the presenter has data ready. getData may return null, and initTrendData accepts
     * that.
     */
    override fun responseData() {
        initTrendData(mPresenter.getData())
    }

    /**
     * Replays the whole batch through addTrendData, counting per series, then works out the x
     * range. Example: if a home shot list has times "12" and "40" and convertStringToFloat returns
     * 12 and 40, the series becomes (0,0), (12,1), (40,2).
     */
    private fun initTrendData(data: TrendFormBean?) {

        // A null data object, category or team list skips its loop, so that series keeps only its
        // seed point.
        data?.shot?.home?.forEach {
            shotHome++
            addTrendData(it?.flag,it?.time,shootHomeColors,shootHomeValues,shotHome)
        }
        data?.shot?.guest?.forEach {
            shotGuest++
            addTrendData(it?.flag,it?.time,shootGuestColors,shootGuestValues,shotGuest)

        }
        data?.shepian?.home?.forEach {
            shotAsideHome++
            addTrendData(it?.flag,it?.time,shootAsideHomeColors,shootAsideHomeValues,shotAsideHome)

        }
        data?.shepian?.guest?.forEach {
            shotAsideGuest++
            addTrendData(it?.flag,it?.time,shootAsideGuestColors,shootAsideGuestValues,shotAsideGuest)

        }
        data?.dangerousAttack?.home?.forEach {
            dangerAttackHome++
            addTrendData(it?.flag,it?.time,dangerousAttackHomeColors,dangerousAttackHomeValues,dangerAttackHome)

        }
        data?.dangerousAttack?.guest?.forEach {
            dangerAttackGuest++
            addTrendData(it?.flag,it?.time,dangerousAttackGuestColors,dangerousAttackGuestValues,dangerAttackGuest)

        }
        data?.attack?.home?.forEach {
            attackHome++
            addTrendData(it?.flag,it?.time,attackHomeColors,attackHomeValues,attackHome)

        }
        data?.attack?.guest?.forEach {
            attackGuest++
            addTrendData(it?.flag,it?.time,attackGuestColors,attackGuestValues,attackGuest)

        }

        // Only the last element's time is read, and that is the latest time only if the list is in
        // time order. The condition reduces to the list being non-null and non-empty; otherwise 0
        // is kept.
        var maxShootCornerHome = 0f
        if (data?.shot != null && data.shot?.home != null && !(data.shot != null && data.shot?.home!=null && data.shot?.home?.size==0)){
            maxShootCornerHome = TrendUtils.convertStringToFloat(data.shot?.home!![data.shot?.home!!.size - 1]?.time)
        }

        var maxShootCornerGuest = 0f
        if (data?.shot != null && data.shot?.guest != null && !(data.shot != null && data.shot?.guest!=null && data.shot?.guest?.size==0)){
            maxShootCornerGuest = TrendUtils.convertStringToFloat(data.shot?.guest!![data.shot?.guest!!.size - 1]?.time)
        }

        var maxShootHome = 0f
        if (data?.shepian != null && data.shepian?.home != null && !(data.shepian != null && data.shepian?.home!=null && data.shepian?.home?.size==0)){
            maxShootHome = TrendUtils.convertStringToFloat(data.shepian?.home!![data.shepian?.home!!.size - 1]?.time)
        }

        var maxShootGuest = 0f
        if (data?.shepian != null && data.shepian?.guest != null && !(data.shepian != null && data.shepian?.guest!=null && data.shepian?.guest?.size==0)){
            maxShootGuest = TrendUtils.convertStringToFloat(data.shepian?.guest!![data.shepian?.guest!!.size - 1]?.time)
        }

        var maxDangerHome = 0f
        if (data?.dangerousAttack != null && data.dangerousAttack?.home != null && !(data.dangerousAttack != null && data.dangerousAttack?.home!=null && data.dangerousAttack?.home?.size==0)){
            maxDangerHome = TrendUtils.convertStringToFloat(data.dangerousAttack?.home!![data.dangerousAttack?.home!!.size - 1]?.time)
        }

        var maxDangerGuest = 0f
        if (data?.dangerousAttack != null && data.dangerousAttack?.guest != null && !(data.dangerousAttack != null && data.dangerousAttack?.guest!=null && data.dangerousAttack?.guest?.size==0)){
            maxDangerGuest = TrendUtils.convertStringToFloat(data.dangerousAttack?.guest!![data.dangerousAttack?.guest!!.size - 1]?.time)
        }

        var maxAttackHome = 0f
        if (data?.attack != null && data.attack?.home != null && !(data.attack != null && data.attack?.home!=null && data.attack?.home?.size==0)){
            maxAttackHome = TrendUtils.convertStringToFloat(data.attack?.home!![data.attack?.home!!.size - 1]?.time)
        }

        var maxAttackGuest = 0f
        if (data?.attack != null && data.attack?.guest != null && !(data.attack != null && data.attack?.guest!=null && data.attack?.guest?.size==0)){
            maxAttackGuest = TrendUtils.convertStringToFloat(data.attack?.guest!![data.attack?.guest!!.size - 1]?.time)
        }

        // The eight last times are passed to TrendUtils.getMaxValue, and its result sets every x
        // axis.
        val maxXais = TrendUtils.getMaxValue(maxShootCornerHome,
                maxShootCornerGuest,
                maxShootHome, maxShootGuest,
                maxDangerHome, maxDangerGuest,
                maxAttackHome, maxAttackGuest)

        // Goes to the Float overload, which applies the ranges and redraws all four charts.
        initTrendData(maxXais)
    }

    /**
     * Maps one pushed event code onto the counters and series. The branches where the existing
     * comments mark a shot add a colored point to all four home or guest series, but only the shot
     * counter moves. The other codes add one transparent-circle point to a single series. A code
     * that matches no branch changes nothing, but the charts are still rescaled and redrawn.
     */
    private fun pushAddData(code:String?,time:String?){
        when(code){
            //主队射门
            "1025"->{
                shotHome++
                addTrendData("1",time,shootHomeColors,shootHomeValues,shotHome)
                // Here the counter is not incremented. With shotAsideHome at 3 and a push at time
                // "50", the point is (50,3), so the line moves right at the same height and gets a
                // colored circle.
                addTrendData("1",time,shootAsideHomeColors,shootAsideHomeValues,shotAsideHome)
                addTrendData("1",time,dangerousAttackHomeColors,dangerousAttackHomeValues,dangerAttackHome)
                addTrendData("1",time,attackHomeColors,attackHomeValues,attackHome)
            }
            //客队射门
            "2049"->{
                shotGuest++
                addTrendData("1",time,shootGuestColors,shootGuestValues,shotGuest)
                addTrendData("1",time,shootAsideGuestColors,shootAsideGuestValues,shotAsideGuest)
                addTrendData("1",time,dangerousAttackGuestColors,dangerousAttackGuestValues,dangerAttackGuest)
                addTrendData("1",time,attackGuestColors,attackGuestValues,attackGuest)
            }
            //主队射正
            "1029"->{
                shotHome++
                addTrendData("2",time,shootHomeColors,shootHomeValues,shotHome)
                addTrendData("2",time,shootAsideHomeColors,shootAsideHomeValues,shotAsideHome)
                addTrendData("2",time,dangerousAttackHomeColors,dangerousAttackHomeValues,dangerAttackHome)
                addTrendData("2",time,attackHomeColors,attackHomeValues,attackHome)
            }
            //客队射正
            "2053"->{
                shotGuest++
                addTrendData("2",time,shootGuestColors,shootGuestValues,shotGuest)
                addTrendData("2",time,shootAsideGuestColors,shootAsideGuestValues,shotAsideGuest)
                addTrendData("2",time,dangerousAttackGuestColors,dangerousAttackGuestValues,dangerAttackGuest)
                addTrendData("2",time,attackGuestColors,attackGuestValues,attackGuest)
            }

            //主队危险进攻
            "1026"->{
                dangerAttackHome++
                addTrendData("0",time,dangerousAttackHomeColors,dangerousAttackHomeValues,dangerAttackHome)
            }
            //客队危险进攻
            "2050"->{
                dangerAttackGuest++
                addTrendData("0",time,dangerousAttackGuestColors,dangerousAttackGuestValues,dangerAttackGuest)
            }
            //主队进攻
            "1024"->{
                attackHome++
                addTrendData("0",time,attackHomeColors,attackHomeValues,attackHome)

            }
            //客队进攻
            "2048"->{
                attackGuest++
                addTrendData("0",time,attackGuestColors,attackGuestValues,attackGuest)
            }
            //主队射门(受阻)
            "1039"->{
                shotHome++
                addTrendData("0",time,shootHomeColors,shootHomeValues,shotHome)
            }
            //主队射门(打偏)
            "1040"->{
                shotAsideHome++
                addTrendData("0",time,shootAsideHomeColors,shootAsideHomeValues,shotAsideHome)
            }
            //主队射门(重射框)
            "1041"->{
                shotAsideHome++
                addTrendData("0",time,shootAsideHomeColors,shootAsideHomeValues,shotAsideHome)
            }
            //客队射门(受阻)
            "2063"->{
                shotGuest++
                addTrendData("0",time,shootGuestColors,shootGuestValues,shotGuest)
            }
            //客队射门(打偏)
            "2064"->{
                shotAsideGuest++
                addTrendData("0",time,shootAsideGuestColors,shootAsideGuestValues,shotAsideGuest)
            }
            //客队射门(重射框)
            "2065"->{
                shotAsideGuest++
                addTrendData("0",time,shootAsideGuestColors,shootAsideGuestValues,shotAsideGuest)
            }


        }
        // The x range is recomputed from this event's time alone, not from the largest time seen
        // so far.
        initTrendData(TrendUtils.convertStringToFloat(time))
    }

    /**
     * Appends exactly one color and one entry together so the two lists keep the same length.
     * Flags "2" and "1" pick two fixed colors; any other flag, including null, gives transparent
     * 0. The point's x is the converted time and its y is the count passed in, which the caller
     * has already incremented when it is counting.
     */
    private fun addTrendData(flag:String?, time:String?, colors: ArrayList<Int>, values: ArrayList<Entry>, count:Int){
        when(flag){
            "2"->{
                colors.add(Color.parseColor("#FF0000"))
            }
            "1"->{
                colors.add(Color.parseColor("#19A67A"))
            }
            else->{
                colors.add(0)
            }
        }
        values.add(Entry(TrendUtils.convertStringToFloat(time), count.toFloat()))
    }

    private fun initTrendData(maxXais:Float) {
        // The step passed to TrendUtils is 10 once the time reaches 45 and 5 below that, so 44
        // gives 5 and 45 gives 10. All four x axes get the same maximum and label count, so the
        // charts line up.
        shotXAxis.axisMaxValue = TrendUtils.getXMaxValue(maxXais,if (maxXais>=45) 10f else 5f)
        shotXAxis.setLabelCount(TrendUtils.getXLabelCount(maxXais,if (maxXais>=45) 10f else 5f))
        shotAsideXAxis.axisMaxValue = TrendUtils.getXMaxValue(maxXais,if (maxXais>=45) 10f else 5f)
        shotAsideXAxis.setLabelCount(TrendUtils.getXLabelCount(maxXais,if (maxXais>=45) 10f else 5f))
        dangerousAttackXAxis.axisMaxValue = TrendUtils.getXMaxValue(maxXais,if (maxXais>=45) 10f else 5f)
        dangerousAttackXAxis.setLabelCount(TrendUtils.getXLabelCount(maxXais,if (maxXais>=45) 10f else 5f))
        attackXAxis.axisMaxValue = TrendUtils.getXMaxValue(maxXais,if (maxXais>=45) 10f else 5f)
        attackXAxis.setLabelCount(TrendUtils.getXLabelCount(maxXais,if (maxXais>=45) 10f else 5f))

        // The y range comes from the larger of the two team counters. A tie picks the guest value,
        // which is the same number. For example, shotHome 4 and shotGuest 6 give getYMaxValue(6f).
        shotYAxis.axisMaxValue = TrendUtils.getYMaxValue((if (shotHome<=shotGuest) shotGuest else shotHome).toFloat())
        shotYAxis.setLabelCount(TrendUtils.getYLabelCount((if (shotHome<=shotGuest) shotGuest else shotHome).toFloat()))
        // The chart is looked up by id on every redraw. view!! throws if the fragment's view is
        // gone when a push arrives.
        showTrendChartView(view!!.findViewById(R.id.chartShoot),shootHomeValues,shootGuestValues,shootHomeColors,shootGuestColors)

        shotAsideYAxis.axisMaxValue = TrendUtils.getYMaxValue((if (shotAsideHome<=shotAsideGuest) shotAsideGuest else shotAsideHome).toFloat())
        shotAsideYAxis.setLabelCount(TrendUtils.getYLabelCount((if (shotAsideHome<=shotAsideGuest) shotAsideGuest else shotAsideHome).toFloat()))
        showTrendChartView(view!!.findViewById(R.id.chartShootAside),shootAsideHomeValues,shootAsideGuestValues,shootAsideHomeColors,shootAsideGuestColors)

        dangerousAttackYAxis.axisMaxValue = TrendUtils.getYMaxValue((if (dangerAttackHome<=dangerAttackGuest) dangerAttackGuest else dangerAttackHome).toFloat())
        dangerousAttackYAxis.setLabelCount(TrendUtils.getYLabelCount((if (dangerAttackHome<=dangerAttackGuest) dangerAttackGuest else dangerAttackHome).toFloat()))
        showTrendChartView(view!!.findViewById(R.id.chartDangerousAttack),dangerousAttackHomeValues,dangerousAttackGuestValues,dangerousAttackHomeColors,dangerousAttackGuestColors)

        attackYAxis.axisMaxValue = TrendUtils.getYMaxValue((if (attackHome<=attackGuest) attackGuest else attackHome).toFloat())
        attackYAxis.setLabelCount(TrendUtils.getYLabelCount((if (attackHome<=attackGuest) attackGuest else attackHome).toFloat()))
        showTrendChartView(view!!.findViewById(R.id.chartAttack),attackHomeValues,attackGuestValues,attackHomeColors,attackGuestColors)

        // Scores are refreshed after the charts, from the same lists the charts were just built
        // from.
        setChartScore()
    }

    /**
     * Builds new data sets over the same lists on every call and replaces the chart's data. If no
     * chart is found, it returns without drawing.
     */
    private fun showTrendChartView(mChart: LineChart?, homeEntry: List<Entry>?, guestEntry: List<Entry>?,homeColors:List<Int>,guestColors: List<Int>) {
        if (mChart == null) {
            return
        }
        // First data set is home and second is guest. Their line colors differ, but both use black
        // as the base circle color before the per-point colors are applied.
        val set1 = LineDataSet(homeEntry, "")
        set1.setDrawHighlightIndicators(false)
        set1.setLabel("")
        set1.enableDashedHighlightLine(10f, 5f, 0f)
        set1.setColor(Color.parseColor("#C23531"))
        set1.setCircleColor(Color.BLACK)
        set1.setLineWidth(0.7f)
        set1.setCircleRadius(3f)
        set1.setDrawCircleHole(false)
        set1.setDrawValues(false)
        // The per-point colors replace the single circle color. A transparent entry hides its dot,
        // and the line still passes through that point.
        set1.setCircleColors(homeColors)

        val set2 = LineDataSet(guestEntry, "")
        set2.enableDashedHighlightLine(10f, 5f, 0f)
        set2.setColor(Color.BLUE)
        set2.setCircleColor(Color.BLACK)
        set2.setLineWidth(0.7f)
        set2.setCircleRadius(3f)
        set2.setDrawCircleHole(false)
        set2.setValueTextSize(9f)
        set2.setDrawValues(false)
        set2.setCircleColors(guestColors)


        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1)
        dataSets.add(set2)
        // Both sets share one LineData, so home and guest are plotted against the same axes.
        val data = LineData(dataSets)
        mChart.setData(data)
        // invalidate makes the chart redraw with the data just set.
        mChart.invalidate()
    }

    /**
     * Shows each pair as "home : guest" using the y of the last point in each list, which is the
     * count carried by the newest point. The size checks always pass after initView because of the
     * seed entries. The ?. skips the update when the layout has no view with that id.
     */
    private fun setChartScore(){

        if (shootHomeValues.size!=0 && shootGuestValues.size!=0){
            // For example, a last home entry of (62,5) and a last guest entry of (70,3) give "5 :
            // 3". Floats are truncated by toInt, but the counts are whole numbers anyway.
            view!!.findViewById<TextView>(R.id.tvShoot)?.text = "${shootHomeValues[shootHomeValues.size-1].y.toInt()} : ${shootGuestValues[shootGuestValues.size-1].y.toInt()}"
        }

        if (shootAsideHomeValues.size!=0 && shootAsideGuestValues.size!=0){
            view!!.findViewById<TextView>(R.id.tvShotAside)?.text = "${shootAsideHomeValues[shootAsideHomeValues.size-1].y.toInt()} : ${shootAsideGuestValues[shootAsideGuestValues.size-1].y.toInt()}"
        }

        if (dangerousAttackHomeValues.size!=0 && dangerousAttackGuestValues.size!=0){
            view!!.findViewById<TextView>(R.id.tvDangerAttack)?.text = "${dangerousAttackHomeValues[dangerousAttackHomeValues.size-1].y.toInt()} : ${dangerousAttackGuestValues[dangerousAttackGuestValues.size-1].y.toInt()}"
        }

        if (attackHomeValues.size!=0 && attackGuestValues.size!=0){
            view!!.findViewById<TextView>(R.id.tvAttack)?.text = "${attackHomeValues[attackHomeValues.size-1].y.toInt()} : ${attackGuestValues[attackGuestValues.size-1].y.toInt()}"
        }
    }

}
