/*
 * Edits either the dose amount and unit or the dosing frequency of a reminder, chosen by the
 * "remindType" extra, on a RemindDefaultInfo passed in through the starting Intent. initData fills
 * the title, the amount field and a list adapter from that object, and the list's checked items
 * are read back when the user leaves. Leaving by the back key or by the back row runs the same
 * steps. It checks the amount, copies the chosen frequency and unit into the object, and grows or
 * shrinks its time list to match the chosen frequency. It then returns the object as a result with
 * code 11111, and an empty amount in dose mode blocks leaving.
 */
package com.ya.apple.mall.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.UserRemindDoseAdapter;
import com.ya.apple.mall.info.MapInfo;
import com.ya.apple.mall.info.RemindDefaultInfo;

public class UserRemindDoseRateAddActivity extends BaseActivity
{
   private LinearLayout mUserRemindAddBackLl;
   private ListView mRateDoseLv;
   /**
    * The starting Intent, kept so the edited object can be put back into it and handed to
    * setResult.
    */
   private Intent mIntent;
   private RemindDefaultInfo mRemindDefaultInfo;
   private UserRemindDoseAdapter mUserRemindDoseAdapter;
   /**
    * Either "dose" or "rate"; any other value, or a missing info object, leaves the title unset
    * and the list without an adapter.
    */
   private String mRemindType;
   private EditText mUserRemindDoseRateNumEt;
   private RelativeLayout mUserRemindDoseRateNumRl;
   private TextView mUserRemindDoseRateTitleTv;
   @Override
   public int loadLayoutView()
   {
      return R.layout.activity_dose_rate_add;
   }
   
   @Override
   public void findViewById()
   {
      mUserRemindAddBackLl = (LinearLayout)findViewById(R.id.user_remind_add_back_ll);
      mRateDoseLv = (ListView)findViewById(R.id.rate_dose_lv);
      mUserRemindDoseRateNumEt = (EditText)findViewById(R.id.user_remind_dose_rate_num_et);
      mUserRemindDoseRateNumRl = (RelativeLayout)findViewById(R.id.user_remind_dose_rate_num_rl);
      mUserRemindDoseRateTitleTv = (TextView)findViewById(R.id.user_remind_dose_rate_title_tv);
   }
   
   @Override
   public void initData()
   {
      mUserRemindAddBackLl.setOnClickListener(this);
      mIntent = getIntent();
      mRemindDefaultInfo = (RemindDefaultInfo)mIntent.getSerializableExtra("remindDefaultInfo");
      mRemindType = mIntent.getStringExtra("remindType");
      // In dose mode the adapter gets only the unit list and the amount field shows the current
      // dose; in rate mode it gets only the frequency list and the amount row is hidden.
      if(mRemindDefaultInfo != null && "dose".equals(mRemindType))
      {
         mUserRemindDoseRateTitleTv.setText(getResString(R.string.user_remind_num));
         mUserRemindDoseRateNumEt.setText(mRemindDefaultInfo.getDose());
         // Puts the cursor after the last character of the prefilled dose.
         mUserRemindDoseRateNumEt.setSelection(mRemindDefaultInfo.getDose().length());
         mUserRemindDoseAdapter = new UserRemindDoseAdapter(mRemindDefaultInfo.getUnitTypes(),null);
      }else if(mRemindDefaultInfo != null && "rate".equals(mRemindType))
      {
         mUserRemindDoseRateTitleTv.setText(getResString(R.string.user_remind_rate));
         mUserRemindDoseAdapter = new UserRemindDoseAdapter(null,mRemindDefaultInfo.getFrequencyTypes());
         mUserRemindDoseRateNumRl.setVisibility(View.GONE);
      }
      // Receives null when neither branch above matched.
      mRateDoseLv.setAdapter(mUserRemindDoseAdapter);
   }
   
   @Override
   public boolean onKeyDown(int keyCode,KeyEvent event)
   {
      // Only the back key is handled here; every other key goes straight to super.onKeyDown.
      if(keyCode==KeyEvent.KEYCODE_BACK)
      {
         String dose = mUserRemindDoseRateNumEt.getText().toString();
         // The amount only matters in dose mode; returning true consumes the back key, so the
         // screen stays open with the toast shown.
         if(TextUtils.isEmpty(dose) && "dose".equals(mRemindType))
         {
            Toast.makeText(mActivity,"请正确填写剂量，再返回" , Toast.LENGTH_LONG).show();
            return true;
         }else
         {
            if("dose".equals(mRemindType))
            {
               mRemindDefaultInfo.setDose(dose);
            }
            // num ends as the 1-based position of the first checked frequency, or as the size of
            // the list if none is checked; it is the number of reminder times the chosen frequency
            // needs.
            int num = 0;
            // Walks the frequency list even in dose mode, so both modes derive num from whichever
            // entry is checked.
            for(MapInfo frequencyType : mRemindDefaultInfo.getFrequencyTypes())
            {
               
               num++;
               if(frequencyType.isChecked())
               {
                  mRemindDefaultInfo.setFrequencyDesc(frequencyType.getValue());
                  mRemindDefaultInfo.setFrequencyType(frequencyType.getKey());
                  break;
               }
            }
            // Copies the first checked unit's value and key; with none checked the unit fields
            // keep their old values.
            for(MapInfo unitType : mRemindDefaultInfo.getUnitTypes())
            {
               if(unitType.isChecked())
               {
                  mRemindDefaultInfo.setUnitDesc(unitType.getValue());
                  mRemindDefaultInfo.setUnitType(unitType.getKey());
                  break;
               }
            }
            // subNum is how many times must be added (positive) or removed (negative) so that the
            // time list length equals num.
            int currentNum = mRemindDefaultInfo.getTimeList().size();
            int subNum = num-currentNum;
            if(subNum>0)
            {
               // Appended times follow a fixed ladder of 12:00, 15:00, 19:00 and 23:00 after the
               // first slot, and the branch on currentNum picks where on the ladder to resume. For
               // example, with the third frequency checked and one existing time, subNum is 2 and
               // currentNum is 1, so 12:00 and 15:00 are added for three times in all. A
               // combination not listed, such as subNum 1 with currentNum 5, adds nothing.
               switch(subNum)
               {
                  case 1:
                     switch(currentNum)
                     {
                        case 1:
                           mRemindDefaultInfo.getTimeList().add("12:00");
                           break;
                        case 2:
                           mRemindDefaultInfo.getTimeList().add("15:00");
                           break;
                        case 3:
                           mRemindDefaultInfo.getTimeList().add("19:00");
                           break;
                        case 4:
                           mRemindDefaultInfo.getTimeList().add("23:00");
                           break;
                        default:
                           break;
                     }
                     break;
                  case 2:
                     switch(currentNum)
                     {
                        case 1:
                           mRemindDefaultInfo.getTimeList().add("12:00");
                           mRemindDefaultInfo.getTimeList().add("15:00");
                           break;
                        case 2:
                           mRemindDefaultInfo.getTimeList().add("15:00");
                           mRemindDefaultInfo.getTimeList().add("19:00");
                           break;
                        case 3:
                           mRemindDefaultInfo.getTimeList().add("19:00");
                           mRemindDefaultInfo.getTimeList().add("23:00");
                           break;
                        default:
                           break;
                     }
                     break;
                  case 3:
                     switch(currentNum)
                     {
                        case 1:
                           mRemindDefaultInfo.getTimeList().add("12:00");
                           mRemindDefaultInfo.getTimeList().add("15:00");
                           mRemindDefaultInfo.getTimeList().add("19:00");
                           break;
                        case 2:
                           mRemindDefaultInfo.getTimeList().add("15:00");
                           mRemindDefaultInfo.getTimeList().add("19:00");
                           mRemindDefaultInfo.getTimeList().add("23:00");
                           break;
                        default:
                           break;
                     }
                     break;
                  // Four times are appended whatever currentNum is; for example, the fifth entry
                  // checked with one existing time gives five times.
                  case 4:
                     mRemindDefaultInfo.getTimeList().add("12:00");
                     mRemindDefaultInfo.getTimeList().add("15:00");
                     mRemindDefaultInfo.getTimeList().add("19:00");
                     mRemindDefaultInfo.getTimeList().add("23:00");
                     break;
                  default:
                     break;
               }
            }else if(subNum<0)
            {
                // Shrinking removes from the end, so the earliest times are kept; for example, num
                // 2 with four times gives subNum -2 and drops the last two. Differences beyond
                // four in either direction change nothing.
                switch(subNum)
                {
                     case -1:
                        mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                        break;
                     case -2:
                        mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                        mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                        break;
                     case -3:
                        mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                        mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                        mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                        break;
                     case -4:
                        mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                        mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                        mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                        mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                        break;
                     default:
                        break;
                }
             }
            // The same object goes back under the key it arrived with, and the caller receives it
            // with result code 11111.
            mIntent.putExtra("remindDefaultInfo",mRemindDefaultInfo);
            setResult(11111,mIntent);
         }
      }
      // After a save this passes the key on to the superclass, whose back handling then runs with
      // the result already set.
      return super.onKeyDown(keyCode, event);
   }
   /**
    * Repeats the back-key steps for taps on the back row, but closes the screen with finish()
    * itself because no key event is passed on.
    */
   @Override
   public void onClick(View v)
   {
      switch(v.getId())
      {
         case R.id.user_remind_add_back_ll:
            String dose = mUserRemindDoseRateNumEt.getText().toString();
            // With an empty dose in dose mode only the toast appears and the screen stays open.
            if(TextUtils.isEmpty(dose) && "dose".equals(mRemindType))
            {
               Toast.makeText(mActivity,"请正确填写剂量，再返回" , Toast.LENGTH_LONG).show();
            }else
            {
               if("dose".equals(mRemindType))
               {
                  mRemindDefaultInfo.setDose(dose);
               }
            
               // Same derivation as on the back key: num is the 1-based position of the first
               // checked frequency.
               int num = 0;
               for(MapInfo frequencyType : mRemindDefaultInfo.getFrequencyTypes())
               {
                  
                  num++;
                  if(frequencyType.isChecked())
                  {
                     mRemindDefaultInfo.setFrequencyDesc(frequencyType.getValue());
                     mRemindDefaultInfo.setFrequencyType(frequencyType.getKey());
                     break;
                  }
               }
               for(MapInfo unitType : mRemindDefaultInfo.getUnitTypes())
               {
                  if(unitType.isChecked())
                  {
                     mRemindDefaultInfo.setUnitDesc(unitType.getValue());
                     mRemindDefaultInfo.setUnitType(unitType.getKey());
                     break;
                  }
               }
               // The time list is resized exactly as on the back key; keep both copies in step
               // when changing the slot times.
               int currentNum = mRemindDefaultInfo.getTimeList().size();
               int subNum = num-currentNum;
               if(subNum>0)
               {
                  switch(subNum)
                  {
                     case 1:
                        switch(currentNum)
                        {
                           case 1:
                              mRemindDefaultInfo.getTimeList().add("12:00");
                              break;
                           case 2:
                              mRemindDefaultInfo.getTimeList().add("15:00");
                              break;
                           case 3:
                              mRemindDefaultInfo.getTimeList().add("19:00");
                              break;
                           case 4:
                              mRemindDefaultInfo.getTimeList().add("23:00");
                              break;
                           default:
                              break;
                        }
                        break;
                     case 2:
                        switch(currentNum)
                        {
                           case 1:
                              mRemindDefaultInfo.getTimeList().add("12:00");
                              mRemindDefaultInfo.getTimeList().add("15:00");
                              break;
                           case 2:
                              mRemindDefaultInfo.getTimeList().add("15:00");
                              mRemindDefaultInfo.getTimeList().add("19:00");
                              break;
                           case 3:
                              mRemindDefaultInfo.getTimeList().add("19:00");
                              mRemindDefaultInfo.getTimeList().add("23:00");
                              break;
                           default:
                              break;
                        }
                        break;
                     case 3:
                        switch(currentNum)
                        {
                           case 1:
                              mRemindDefaultInfo.getTimeList().add("12:00");
                              mRemindDefaultInfo.getTimeList().add("15:00");
                              mRemindDefaultInfo.getTimeList().add("19:00");
                              break;
                           case 2:
                              mRemindDefaultInfo.getTimeList().add("15:00");
                              mRemindDefaultInfo.getTimeList().add("19:00");
                              mRemindDefaultInfo.getTimeList().add("23:00");
                              break;
                           default:
                              break;
                        }
                        break;
                     case 4:
                        mRemindDefaultInfo.getTimeList().add("12:00");
                        mRemindDefaultInfo.getTimeList().add("15:00");
                        mRemindDefaultInfo.getTimeList().add("19:00");
                        mRemindDefaultInfo.getTimeList().add("23:00");
                        break;
                     default:
                        break;
                  }
               }else if(subNum<0)
               {
                   switch(subNum)
                   {
                        case -1:
                           mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                           break;
                        case -2:
                           mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                           mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                           break;
                        case -3:
                           mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                           mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                           mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                           break;
                        case -4:
                           mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                           mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                           mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                           mRemindDefaultInfo.getTimeList().remove(mRemindDefaultInfo.getTimeList().size()-1);
                           break;
                        default:
                           break;
                   }
                }
               mIntent.putExtra("remindDefaultInfo",mRemindDefaultInfo);
               setResult(11111,mIntent);
               // finish() comes after setResult so the caller sees the edited object.
               finish();
            }
            break;
         
         default:
            break;
      }
   }
   
}
