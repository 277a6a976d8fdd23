/*
 * Shows a form for adding a new shipping address or editing an existing one. initViews runs
 * initView, which wires the ViewModel observer, the phone-length cap and the click handlers, and
 * then initData, which fills the form when an AddressDataBean arrives in the "data" extra. The
 * region is chosen in SelectAddressActivity, and onActivityResult copies its name into the form
 * and its code list into the ViewModel. Save checks the fields and hands them to
 * AddressInfoViewModel.saveAddress, then the observed result shows a toast and closes the screen
 * on success.
 */
package com.lorrinor.eduol.ui.bookshop

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.remote.BaseResult
import com.lorrinor.eduol.ui.bookshop.dialog.DeleteAddressDialog
import com.lorrinor.eduol.ui.bookshop.dialog.DialogType
import com.lorrinor.eduol.ui.bookshop.model.AddressDataBean
import com.lorrinor.eduol.ui.bookshop.viewmodel.AddressInfoViewModel
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.widget.CustomToolBar
import com.lorrinor.eduol.widget.SwitchButton

class AddAddressActivity : RxBaseActivity() {
    /**
     * Holds the bean passed in for editing, and stays null in add mode.
     */
    private var data: AddressDataBean? = null
    /**
     * Becomes true only when initData receives a bean, and is passed to saveAddress to select an
     * edit rather than an add.
     */
    private var isChange = false
    private lateinit var mAddressInfoViewModel: AddressInfoViewModel
    override fun getLayoutId(): Int {
        return R.layout.activity_add_address
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        mAddressInfoViewModel = ViewModelProviders.of(this).get(AddressInfoViewModel::class.java)
        // Every save result shows its message as a toast, and only code 1 closes the activity, so
        // a failed save leaves the form open for another try.
        mAddressInfoViewModel.getAddressInfoResult().observe(this, Observer<BaseResult<*>> { baseResult ->
            MyLog.Logd("getAddressInfoResult is " + Gson().toJson(baseResult))
            Toast.makeText(this@AddAddressActivity, baseResult.message, Toast.LENGTH_SHORT).show()
            if (baseResult.code == 1) {
                finish()
            }
        })
        findViewById<EditText>(R.id.userPhoneTextView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                //这里面可以做限制
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                MyLog.Logd("onTextChanged is " + charSequence)
                val phoneText = charSequence.toString()
                // A 12th typed digit, as in "123456789012", becomes "12345678901", and a longer
                // pasted number is cut the same way. The setText call fires onTextChanged again,
                // but the length is then 11, so it does not loop. setSelection moves the cursor
                // back to the end, because setText resets it.
                if (phoneText.length > 11) {
                    findViewById<EditText>(R.id.userPhoneTextView).setText(phoneText.substring(0, 11))
                    findViewById<EditText>(R.id.userPhoneTextView).requestFocus()
                    findViewById<EditText>(R.id.userPhoneTextView).setSelection(findViewById<EditText>(R.id.userPhoneTextView).text.length)
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        //选择地址
        findViewById<TextView>(R.id.userAddressTextView)
                .setOnClickListener {
                    SelectAddressActivity.startActivity(this@AddAddressActivity)
                }
        findViewById<TextView>(R.id.saveTextView).setOnClickListener(
                View.OnClickListener {
                    //整体检查
                    if (findViewById<EditText>(R.id.userNameTextView).text.isEmpty()) {
                        showTip()
                        return@OnClickListener
                    }
                    if (findViewById<EditText>(R.id.userPhoneTextView).text.isEmpty()) {
                        showTip()
                        return@OnClickListener
                    }
                    if (findViewById<TextView>(R.id.userAddressTextView).text.isEmpty()) {
                        showTip()
                        return@OnClickListener
                    }
                    if (findViewById<EditText>(R.id.userAddressDetailTextView).text.isEmpty()) {
                        showTip()
                        return@OnClickListener
                    }
                    // The watcher already caps the number at 11 characters, so this test mainly
                    // rejects short numbers such as a 10-digit one.
                    if (findViewById<EditText>(R.id.userPhoneTextView).text.toString().length != 11) {
                        Toast.makeText(this@AddAddressActivity, "手机号码错误", Toast.LENGTH_SHORT).show()
                        return@OnClickListener
                    }
                    //检查结束
                    try {
                        // editAddressId is -1 when adding, or the edited address's id; isChange tells the
                        // save which case applies.
                        mAddressInfoViewModel.saveAddress(editAddressId,
                                isChange,
                                if (findViewById<SwitchButton>(R.id.switchButton).toggleOn) 1 else 0,
                                findViewById<EditText>(R.id.userNameTextView).text.toString(),
                                findViewById<EditText>(R.id.userPhoneTextView).text.toString(),
                                findViewById<EditText>(R.id.userAddressDetailTextView).text.toString()
                        )
                    } catch (e: Exception) {
                        // A failure thrown by saveAddress is only printed and gives the user no
                        // feedback.
                        e.printStackTrace()
                    }
                }
        )
    }


    private fun initData() {
        // With no "data" extra the screen stays in add mode: isChange stays false and editAddressId stays
        // -1.
        if (intent.getSerializableExtra("data") == null) {
            return
        }
        data = intent.getSerializableExtra("data") as AddressDataBean
        if (data != null) {
            isChange = true
            // Switches the toolbar title to the edit form and copies each stored field into its
            // view. detailAddress fills the picked-region text and address fills the detail field.
            findViewById<CustomToolBar>(R.id.customToolBar).setCustomTitle("编辑收货地址")
            findViewById<EditText>(R.id.userNameTextView).setText(data!!.name)
            findViewById<EditText>(R.id.userPhoneTextView).setText(data!!.phone)
            findViewById<TextView>(R.id.userAddressTextView).text = data!!.detailAddress
            findViewById<EditText>(R.id.userAddressDetailTextView).setText(data!!.address)
            if (data!!.isDefault == 1) {
                findViewById<SwitchButton>(R.id.switchButton).setToggleOn()
            } else {
                findViewById<SwitchButton>(R.id.switchButton).setToggleOff()
            }
            editAddressId = data!!.id
            try {
                // The codes go in the order province, city, area, street, the same shape as the
                // list the picker returns. Any code that parseInt cannot read, such as an empty
                // string, throws before the list is set. The form fields and editAddressId are
                // filled anyway, and only the toast reports the problem.
                val ints = ArrayList<Int?>(4)
                ints.add(Integer.parseInt(data!!.provinceCode))
                ints.add(Integer.parseInt(data!!.cityCode))
                ints.add(Integer.parseInt(data!!.areaCode))
                ints.add(Integer.parseInt(data!!.streetCode))
                // Puts the stored region into the ViewModel as if it had just been picked, so an
                // edit can be saved without opening the picker again.
                mAddressInfoViewModel.getSelectAddressCode().value = ints
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this, "数据有问题", Toast.LENGTH_SHORT).show()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Branches on resultCode rather than requestCode. Only SelectAddressActivity.RETURN_CODE
        // is handled, and its RETURN_OK extra must match, with -1 read when the extra is absent.
        when (resultCode) {
            SelectAddressActivity.RETURN_CODE ->
                if (data!!.getIntExtra("RETURN_OK", -1) == SelectAddressActivity.RETURN_OK) {
                    findViewById<TextView>(R.id.userAddressTextView).text = data.getStringExtra("NAME")
                    // Replaces any codes set earlier, including those set by initData, with the
                    // new selection.
                    mAddressInfoViewModel.getSelectAddressCode().value = data.getIntegerArrayListExtra("CODE")
                    MyLog.Logd("getSelectAddressCode is " + Gson().toJson(mAddressInfoViewModel.getSelectAddressCode().value))
                    MyLog.Logd("getSelectAddressCode is " + Gson().toJson(data.getStringExtra("NAME")))
                }
        }
    }

    /**
     * 信息不完整
     */
    private fun showTip() {
        // Because dismissOnTouchOutside is false, the user must close the dialog with its own
        // controls, and the click callback does nothing.
        XPopup.Builder(this).dismissOnTouchOutside(false)
                .asCustom(DeleteAddressDialog(this,
                        DialogType.ADDRESS_LOSS,
                        object:OnItemViewClickListener<Any> {
                            override fun onItemViewClick(position: Int) {

                            }

                        }
                )
                ).show()
    }

    //编辑前的id
    private var editAddressId = -1
}
