/*
 * Holds one routing profile as byte fields plus a 66-byte unit table and a 16-byte abcd table, and
 * converts it to and from a 93-byte image and a comma-separated text form of that image. A
 * selection number passed to setAllRoutingIndex becomes a scanTypeIndex and routingIndex pair,
 * sometimes with a have138Code marker or zero polarities. DefaultSetting then expands that pair
 * into the other fields, so the pair and any marker must be in place before it runs. GetData
 * builds the image and uses fixed layouts when the routing mode held by SaveXMLDocument's shared
 * instance is 54, 55 or 2, or 56 or 3. SetData reads the pair and a few steering bytes back from
 * an image, reruns DefaultSetting, and only then applies the clock and latch bytes. getInstance
 * hands out one lazily created shared object, but the public constructor can still make others.
 */
package com.dalraro.control;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields only agree with each other after DefaultSetting has run. The constructor,
 * setAllRoutingIndex and SetData all call it, so after any of them unitData has 66 entries and
 * abcdData has 16.
 */
public class LedRoutingSetting {
    /**
     * Shared object for getInstance, null until its first call. Its package access lets other
     * classes in com.dalraro.control read or replace it directly.
     */
    static LedRoutingSetting instance;
    /**
     * Scan type set by the chosen DefaultSetting branch: 1, 3, 4, 5, 6, 8 or 16 in the shown
     * branches. GetData never emits this field; the first byte of its general image is
     * scanTypeIndex.
     */
    public byte scanType;
    /**
     * Row count set per branch (8, 10, 12, 16 or 32). It is also an input to DefaultSetting, whose
     * routingIndex 34 branch matches only while it holds 32. GetData writes it at offset 1, and
     * SetData reads it back from there before DefaultSetting runs.
     */
    public byte dataRows;
    /**
     * Width set by each branch, which most branches also copy into unitData[0], so it shows up at
     * offset 2 of the general image. The routingIndex 34 branch differs: unitWidth is 8 while
     * unitData[0] is 32.
     */
    public byte unitWidth = 0;
    /**
     * DefaultSetting fills entries 0 up to at most 17 for the chosen profile and puts the pair
     * into entries 64 and 65, leaving the rest 0. The general image carries the whole table at
     * offsets 2 to 67, so the pair lands at offsets 66 and 67, where SetData reads it.
     */
    private byte[] unitData = new byte[66];
    /**
     * Carried at offsets 68 to 83 of the image. In the scan 3, 5, 6, 8 and 16 branches the first
     * scanType entries count up from 0, so scan 8 fills eight entries and scan 16 all sixteen. The
     * scan 4 branches set four entries, and scan 1 writes three zeros.
     */
    private byte[] abcdData = new byte[16];
    /**
     * Image offset 90, which SetData reads back. Most branches set it to 1; the routingIndex 32,
     * 33, -128 and -127 branches leave it as it was.
     */
    private byte abcdPolarity;
    /**
     * Offset 85 of the general image, where routing mode 50 writes 0 instead. SetData loads it
     * from offset 85, and DefaultSetting branches that do not assign it, such as scan 4 routing 0,
     * keep the loaded value.
     */
    private byte abcdAsOE = 0;
    /**
     * Offset 86. Among the DefaultSetting branches only routingIndex 2, 32, 33 and 34 assign it,
     * so elsewhere it keeps what setAllRoutingIndex or SetData left.
     */
    private byte abcdOEValue = 0;
    /**
     * Offset 87. Every DefaultSetting branch that assigns it stores 0, so a nonzero value loaded
     * by SetData survives only through branches that leave it alone.
     */
    private byte dataDirection = 0;
    /**
     * Starts at 1 and is emitted at offset 88. It is also an input: it and dataPolarity must both
     * be 0 for the pair 4/35 to reach its own branch.
     */
    private byte oePolarity = 1;
    /**
     * Offset 89. The scan 8 branches from routingIndex 1 on and the scan 16 branch pair it at 1
     * with oePolarity 0, while most scan 4 branches set both to 0.
     */
    private byte dataPolarity = 1;
    /**
     * First half of the pair that DefaultSetting branches on. setAllRoutingIndex only assigns 1,
     * 3, 4, 5, 6, 8 or 16, so 0 arrives only through SetData or direct field access. It is emitted
     * at offset 0 and, through unitData[64], at offset 66.
     */
    public byte scanTypeIndex = 4;
    /**
     * Offset 84. Besides the 0 and 1 that branches store, -128 and -127 ask DefaultSetting for the
     * two scan 1 profiles, and -112 marks the scan 4, routingIndex 36 profile. The first two are
     * replaced by 0 once used; -112 is kept.
     */
    private byte have138Code;
    /**
     * Offset 91, except that GetData writes 3 when rgConnect is set, or 1 when the routing mode is
     * 50. SetData assigns it only after DefaultSetting, which otherwise resets it to 1 in most
     * branches.
     */
    private byte ckPolarity = 1;
    /**
     * Offset 92, the last byte of the 93-byte image. After loading, SetData replaces 0 and
     * anything above 4 with 1.
     */
    private byte ltPolarity = 1;
    private byte rowOrder;
    /**
     * Only SetData assigns this. setAllRoutingIndex leaves it alone, so the clock override
     * persists across profile changes until another SetData loads a clock byte other than 3.
     */
    private boolean rgConnect = false;
    private String selectTypeString;
    /**
     * Second half of the pair. It is cast to byte for unitData[65] and the image; the shown
     * assignments stay within 0 to 36, which the cast keeps intact. SetData reads it back as a
     * signed byte.
     */
    public int routingIndex = 0;
    /**
     * Selection number the current profile answers to. setAllRoutingIndex stores its argument
     * here, then the DefaultSetting branch overwrites it with the number for the pair it chose, so
     * several selections collapse onto one value. The final else branch is the only one that keeps
     * the stored number.
     */
    int allRoutingSelectIndex = 0;

    public byte getScanType() {
        return scanType;
    }

    /**
     * The value lasts only until the next DefaultSetting, because every branch there assigns
     * scanType.
     */
    public void setScanType(byte scanType) {
        this.scanType = scanType;
    }

    /**
     * Starts from pair 4/0 with have138Code at its default of 0, so DefaultSetting takes its scan
     * 4 routing 0 branch: dataRows 16, unitWidth 8, both polarities 1 and allRoutingSelectIndex 0.
     */
    public LedRoutingSetting() {
        scanTypeIndex = 4;
        routingIndex = 0;
        DefaultSetting();
    }

    public byte getOePolarity() {
        return this.oePolarity;
    }

    /**
     * The value emitted at offset 88 lasts until the next DefaultSetting, except when that call
     * lands in the routingIndex 35 or 36 branch, neither of which assigns it.
     */
    public void setOePolarity(byte oePolarity) {
        this.oePolarity = oePolarity;
    }

    public byte getDataPolarity() {
        return this.dataPolarity;
    }

    /**
     * Same lifetime as setOePolarity: every DefaultSetting branch except routingIndex 35 and 36
     * overwrites it.
     */
    public void setDataPolarity(byte dataPolarity) {
        this.dataPolarity = dataPolarity;
    }

    /**
     * Maps a selection number from 0 to 58 onto the pair, for a few numbers also a have138Code
     * marker or zero polarities, then rebuilds the profile through DefaultSetting. For example, 20
     * gives scanTypeIndex 4 and routingIndex 12; that branch sets dataRows 16 and unitWidth 16 and
     * records 12 + 8 = 20 again.
     */
    public void setAllRoutingIndex(int routingIndex) {
        // Stored first so the number survives if DefaultSetting ends in its final else, the one
        // branch that does not assign it.
        allRoutingSelectIndex = routingIndex;
        switch (routingIndex){
            case 0:
                scanTypeIndex=4;
                this.routingIndex=0;
                break;
            // Selections 1 and 57 do the same thing. The zero polarities are what let
            // DefaultSetting take its routingIndex 35 branch, which records 1 for both.
            case 1:
                scanTypeIndex=4;
                this.routingIndex=35;
                oePolarity=0;
                dataPolarity=0;
                break;
            // Selections 2 and 55 both set the -128 marker with pair 1/1. No pair branch matches
            // 1/1, so DefaultSetting reaches its -128 branch and records 2.
            case 2:
                scanTypeIndex=1;
                this.routingIndex=1;
                have138Code=-128;
                break;
            // Selections 3 and 56 do the same with the -127 marker and pair 1/2, and are recorded
            // as 3.
            case 3:
                scanTypeIndex=1;
                this.routingIndex=2;
                have138Code=-127;
                break;
            case 4:
                scanTypeIndex=4;
                this.routingIndex=1;
                break;
            // Selections 5 and 51 both give the scan 16 profile, which records 5.
            case 5:
                scanTypeIndex=16;
                this.routingIndex=0;
                break;
            case 6:
                scanTypeIndex=4;
                this.routingIndex=4;
                break;
            case 7:
                scanTypeIndex=4;
                this.routingIndex=36;
                // The -112 marker with routingIndex 36 selects the -112 branch.
                have138Code=-112;
                break;
            // Selections 8 to 39 subtract 8, giving routingIndex 0 to 31 with scanTypeIndex 4.
            // From 13 up the branch records routingIndex + 8, so the number comes back unchanged.
            // 10 and 11 also come back as themselves, but 8, 9 and 12 reach branches that record
            // 0, 4 and 6.
            case 8:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 9:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 10:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 11:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 12:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 13:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 14:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 15:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 16:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 17:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 18:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 19:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 20:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 21:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 22:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 23:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 24:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 25:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 26:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 27:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 28:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 29:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 30:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 31:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 32:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 33:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 34:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 35:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 36:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 37:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 38:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            case 39:
                scanTypeIndex=4;
                this.routingIndex=routingIndex-8;
                break;
            // Selections 40 to 46 give scan 8 with routingIndex 0 to 6. Those branches record
            // routingIndex + 40, which is the same selection number.
            case 40:
                scanTypeIndex=8;
                this.routingIndex=0;
                break;
            case 41:
                scanTypeIndex=8;
                this.routingIndex=1;
                break;
            case 42:
                scanTypeIndex=8;
                this.routingIndex=2;
                break;
            case 43:
                scanTypeIndex=8;
                this.routingIndex=3;
                break;
            case 44:
                scanTypeIndex=8;
                this.routingIndex=4;
                break;
            case 45:
                scanTypeIndex=8;
                this.routingIndex=5;
                break;
            case 46:
                scanTypeIndex=8;
                this.routingIndex=6;
                break;
            // Selections 47 to 50 pick scan 1, 3, 5 and 6 with routingIndex 0, and each of those
            // branches records its own selection number.
            case 47:
                scanTypeIndex=1;
                this.routingIndex=0;
                break;
            case 48:
                scanTypeIndex=3;
                this.routingIndex=0;
                break;
            case 49:
                scanTypeIndex=5;
                this.routingIndex=0;
                break;
            case 50:
                scanTypeIndex=6;
                this.routingIndex=0;
                break;
            case 51:
                scanTypeIndex=16;
                this.routingIndex=0;
                break;
            // Selections 52 and 53 reach the routingIndex 32 and 33 branches, which record 52 and
            // 53.
            case 52:
                scanTypeIndex=4;
                this.routingIndex=32;
                break;
            case 53:
                scanTypeIndex=4;
                this.routingIndex=33;
                break;
            // Selection 54 is the only case that sets dataRows. Its 32 is what the routingIndex 34
            // branch tests, and without it the pair 4/34 would end in the final else.
            case 54:
                scanTypeIndex=4;
                dataRows=32;
                this.routingIndex=34;
                scanType=4;
                unitWidth = 8;
                unitData= new byte[]{24, 28, 16, 20, 8, 12, 0, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                abcdData= new byte[]{0, 1, 2, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                oePolarity=0;
                dataPolarity=0;
                ltPolarity=1;
                abcdPolarity=1;
                ckPolarity=1;
                dataDirection=0;
                abcdAsOE=0;
                abcdOEValue=0;
                have138Code=1;
                break;
            case 55:
                scanTypeIndex=1;
                this.routingIndex=1;
                have138Code=-128;
                break;
            case 56:
                scanTypeIndex=1;
                this.routingIndex=2;
                have138Code=-127;
                break;

            case 57:
                scanTypeIndex=4;
                this.routingIndex=35;
                oePolarity=0;
                dataPolarity=0;
                break;
            case 58:
                scanTypeIndex=4;
                this.routingIndex=36;
                have138Code=-112;
                break;
            // Any other number leaves the pair and markers as they are, so DefaultSetting rebuilds
            // the current profile. After selection 0, for example, setAllRoutingIndex(99) stores
            // 99, and the routingIndex 0 branch then records 0 again.
            default:
                break;
        }
        // This also drops any abcdAsOE and abcdOEValue loaded by SetData, which most branches
        // would otherwise keep.
        abcdAsOE = 0;
        abcdOEValue = 0;
        // Runs last so that it sees the pair, markers and polarities the switch just set, then
        // assigns the profile's remaining fields from them.
        DefaultSetting();
    }

    /**
     * Reports the number recorded by the last DefaultSetting, which can differ from the one passed
     * to setAllRoutingIndex; passing 57 reads back as 1.
     */
    public int getAllRoutingSelectIndex() {
        return allRoutingSelectIndex;
    }

    /**
     * Stores the number only; no other field changes, and the next DefaultSetting overwrites it
     * unless that call ends in the final else branch.
     */
    public void setAllRoutingSelectIndex(int allRoutingSelectIndex) {
        this.allRoutingSelectIndex = allRoutingSelectIndex;
    }

    public void SetReoutingIndex(int routingIndex){

    }

    /**
     * Tests the pair from top to bottom, in a few branches together with have138Code, the two
     * polarities or dataRows, and the first match assigns the profile. The -128 and -127 tests
     * come after every pair test, so a marker only applies when no earlier pair matches. Fields a
     * branch leaves out keep their earlier values.
     */
    public void DefaultSetting() {
        // Both tables start as zeros on every call, so entries the chosen branch does not write
        // are 0, and nothing from the previous profile's tables remains.
        unitData=new byte[66];
        abcdData= new byte[16];
        // Written before any branch runs, so when the first branch turns scanTypeIndex 0 into 4,
        // unitData[64] still holds 0.
        unitData[64]=scanTypeIndex;
        unitData[65] = (byte) routingIndex;
        // Only scanTypeIndex 0 reaches here. Excluding -128 and -127 lets a 0/0 pair carrying one
        // of those markers fall through to the marker branches further down.
        if (scanTypeIndex == 0 && routingIndex == 0 && have138Code != -128 && have138Code != -127)
        {
            scanType = 4;
            dataRows = 16;
            // The pair becomes 4/0 while unitData[64] keeps 0. The next image then starts with 4
            // but has 0 at offset 66, and reloading it comes back to this same branch.
            scanTypeIndex = 4;
            have138Code = 1;
            oePolarity = 1;
            dataPolarity = 1;
            ckPolarity = 1;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 4; unitData[2] =12;
            unitData[3] = 8;
            unitData[4] = 4;
            unitData[5] = 0;
            abcdData[0] = 0; abcdData[1] = 1; abcdData[2] = 2; abcdData[3] = 3;
            allRoutingSelectIndex= 0;
        }
        else if (scanTypeIndex == 4 && routingIndex == 35&&oePolarity==0&&dataPolarity==0)
        {
            // Both polarity bytes must already be 0 to get here; with either at 1 the pair 4/35
            // matches nothing below and ends in the final else, which sets both to 1. This branch
            // does not assign them, so they stay 0.
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= 1;
            have138Code = 1;
            ckPolarity = 1;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 4; unitData[2] =12;
            unitData[3] = 8;
            unitData[4] = 4;
            unitData[5] = 0;
            abcdData[0] = 0; abcdData[1] = 1; abcdData[2] = 2; abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 0)
        {
            // Profile of the constructor and of selections 0 and 8. It resets both polarities to 1
            // but leaves abcdAsOE, abcdOEValue and dataDirection untouched.
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= 0;
            have138Code = 1;
            oePolarity = 1;
            dataPolarity = 1;
            ckPolarity = 1;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 4;
            unitData[2] = 12;
            unitData[3] = 8;
            unitData[4] = 4;
            unitData[5] = 0;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 1)
        {
            scanType = 4;
            dataRows = 8;
            // Selections 4 and 9 both lead here, and recording 4 means selection 9 reads back as
            // 4. dataRows is 8 rather than 16 in this profile.
            allRoutingSelectIndex= 4;
            have138Code = 1;
            oePolarity = 1;
            dataPolarity = 1;
            ckPolarity = 1;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 2;
            unitData[2] = 4;
            unitData[3] = 0;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 2)
        {
            scanType = 4;
            dataRows = 8;
            // Records 10, the selection that maps to routingIndex 2.
            allRoutingSelectIndex= 10;
            have138Code = 0;
            // This is the only branch that turns abcdAsOE on and sets abcdOEValue to 15.
            // setAllRoutingIndex clears both before DefaultSetting, so choosing another line type
            // turns them off again.
            abcdAsOE = 1;
            abcdOEValue = 15;
            oePolarity = 1;
            dataPolarity = 1;
            ckPolarity = 1;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 16;
            unitData[0] = 16;
            unitData[1] = 4;
            unitData[2] = 8;
            unitData[3] = 9;
            unitData[4] = 0;
            unitData[5] = 1;
            abcdData[0] = 14;
            abcdData[1] = 13;
            abcdData[2] = 11;
            abcdData[3] = 7;
        }
        else if (scanTypeIndex == 4 && routingIndex == 3)
        {
            scanType = 4;
            dataRows = 16;
            // Records 11, the selection that maps to routingIndex 3. unitData lists sixteen
            // entries after the 32 and 16 at its start.
            allRoutingSelectIndex= 11;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 32;
            unitData[0] = 32;
            unitData[1] = 16;
            unitData[2] = 48;
            unitData[3] = 32;
            unitData[4] = 49;
            unitData[5] = 33;
            unitData[6] = 50;
            unitData[7] = 34;
            unitData[8] = 51;
            unitData[9] = 35;
            unitData[10] = 16;
            unitData[11] = 0;
            unitData[12] = 17;
            unitData[13] = 1;
            unitData[14] = 18;
            unitData[15] = 2;
            unitData[16] = 19;
            unitData[17] = 3;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 4)
        {
            scanType = 4;
            dataRows = 8;
            // Records 6 for both selection 6 and selection 12, which lead here.
            allRoutingSelectIndex= 6;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 16;
            unitData[0] = 16;
            unitData[1] = 4;
            unitData[2] = 0;
            unitData[3] = 8;
            unitData[4] = 1;
            unitData[5] = 9;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 5)
        {
            scanType = 4;
            dataRows = 12;
            // From routingIndex 5 to 31 the recorded number is routingIndex + 8: here 5 + 8 = 13,
            // which setAllRoutingIndex maps back to 13 - 8 = 5.
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 1;
            oePolarity = 1;
            dataPolarity = 1;
            ckPolarity = 1;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 24;
            unitData[0] = 24;
            unitData[1] = 9;
            unitData[2] = 24;
            unitData[3] = 12;
            unitData[4] = 0;
            unitData[5] = 25;
            unitData[6] = 13;
            unitData[7] = 1;
            unitData[8] = 26;
            unitData[9] = 14;
            unitData[10] = 2;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 6)
        {
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            // From this branch through routingIndex 34, the scan 4 branches also reset abcdAsOE
            // and dataDirection, so values loaded by SetData do not survive them.
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 32;
            unitData[0] = 32;
            unitData[1] = 16;
            unitData[2] = 32;
            unitData[3] = 48;
            unitData[4] = 33;
            unitData[5] = 49;
            unitData[6] = 34;
            unitData[7] = 50;
            unitData[8] = 35;
            unitData[9] = 51;
            unitData[10] = 0;
            unitData[11] = 16;
            unitData[12] = 1;
            unitData[13] = 17;
            unitData[14] = 2;
            unitData[15] = 18;
            unitData[16] = 3;
            unitData[17] = 19;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 7)
        {
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 4;
            unitData[2] = 0;
            unitData[3] = 4;
            unitData[4] = 8;
            unitData[5] = 12;
            unitData[6] = 0;
            unitData[7] = 0;
            unitData[8] = 0;
            unitData[9] = 0;
            unitData[10] = 0;
            unitData[11] = 0;
            unitData[12] = 0;
            unitData[13] = 0;
            unitData[14] = 0;
            unitData[15] = 0;
            unitData[16] = 0;
            unitData[17] = 0;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 8)
        {
            scanType = 4;
            dataRows = 8;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            allRoutingSelectIndex= routingIndex + 8;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 2;
            unitData[2] = 0;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 9)
        {
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 32;
            unitData[0] = 32;
            unitData[1] = 16;
            unitData[2] = 32;
            unitData[3] = 48;
            unitData[4] = 33;
            unitData[5] = 49;
            unitData[6] = 34;
            unitData[7] = 50;
            unitData[8] = 35;
            unitData[9] = 51;
            unitData[10] = 0;
            unitData[11] = 16;
            unitData[12] = 1;
            unitData[13] = 17;
            unitData[14] = 2;
            unitData[15] = 18;
            unitData[16] = 3;
            unitData[17] = 19;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 10)
        {
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 32;
            unitData[0] = 32;
            unitData[1] = 16;
            unitData[2] = 3;
            unitData[3] = 19;
            unitData[4] = 2;
            unitData[5] = 18;
            unitData[6] = 1;
            unitData[7] = 17;
            unitData[8] = 0;
            unitData[9] = 16;
            unitData[10] = 35;
            unitData[11] = 51;
            unitData[12] = 34;
            unitData[13] = 50;
            unitData[14] = 33;
            unitData[15] = 49;
            unitData[16] = 32;
            unitData[17] = 48;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 11)
        {
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 32;
            unitData[0] = 32;
            unitData[1] = 16;
            unitData[2] = 16;
            unitData[3] = 0;
            unitData[4] = 17;
            unitData[5] = 1;
            unitData[6] = 18;
            unitData[7] = 2;
            unitData[8] = 19;
            unitData[9] = 3;
            unitData[10] = 48;
            unitData[11] = 32;
            unitData[12] = 49;
            unitData[13] = 33;
            unitData[14] = 50;
            unitData[15] = 34;
            unitData[16] = 51;
            unitData[17] = 35;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 12)
        {
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 16;
            unitData[0] = 16;
            unitData[1] = 8;
            unitData[2] = 24;
            unitData[3] = 16;
            unitData[4] = 25;
            unitData[5] = 17;
            unitData[6] = 8;
            unitData[7] = 0;
            unitData[8] = 9;
            unitData[9] = 1;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 13)
        {
            scanType = 4;
            dataRows = 16;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            allRoutingSelectIndex= routingIndex + 8;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 16;
            unitData[0] = 16;
            unitData[1] = 8;
            unitData[2] = 24;
            unitData[3] = 17;
            unitData[4] = 25;
            unitData[5] = 0;
            unitData[6] = 8;
            unitData[7] = 1;
            unitData[8] = 9;
            unitData[9] = 0;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 14)
        {
            scanType = 4;
            dataRows = 16;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            allRoutingSelectIndex= routingIndex + 8;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 16;
            unitData[0] = 16;
            unitData[1] = 8;
            unitData[2] = 8;
            unitData[3] = 0;
            unitData[4] = 9;
            unitData[5] = 1;
            unitData[6] = 24;
            unitData[7] = 16;
            unitData[8] = 25;
            unitData[9] = 17;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 15)
        {
            scanType = 4;
            dataRows = 16;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            allRoutingSelectIndex= routingIndex + 8;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 16;
            unitData[0] = 16;
            unitData[1] = 8;
            unitData[2] = 8;
            unitData[3] = 8;
            unitData[4] = 1;
            unitData[5] = 9;
            unitData[6] = 16;
            unitData[7] = 24;
            unitData[8] = 17;
            unitData[9] = 25;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 16)
        {
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 16;
            unitData[0] = 16;
            unitData[1] = 8;
            unitData[2] = 24;
            unitData[3] = 25;
            unitData[4] = 16;
            unitData[5] = 17;
            unitData[6] = 8;
            unitData[7] = 9;
            unitData[8] = 0;
            unitData[9] = 1;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 17)
        {
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 16;
            unitData[0] = 16;
            unitData[1] = 8;
            unitData[2] = 0;
            unitData[3] = 1;
            unitData[4] = 8;
            unitData[5] = 9;
            unitData[6] = 16;
            unitData[7] = 17;
            unitData[8] = 24;
            unitData[9] = 25;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 18)
        {
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex +8;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 32;
            unitData[0] = 32;
            unitData[1] = 16;
            unitData[2] = 48;
            unitData[3] = 49;
            unitData[4] = 50;
            unitData[5] = 51;
            unitData[6] = 32;
            unitData[7] = 33;
            unitData[8] = 34;
            unitData[9] = 35;
            unitData[10] = 16;
            unitData[11] = 17;
            unitData[12] = 18;
            unitData[13] = 19;
            unitData[14] = 0;
            unitData[15] = 1;
            unitData[16] = 2;
            unitData[17] = 3;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 19)
        {
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 32;
            unitData[0] = 32;
            unitData[1] = 16;
            unitData[2] = 0;
            unitData[3] = 1;
            unitData[4] = 2;
            unitData[5] = 3;
            unitData[6] = 16;
            unitData[7] = 17;
            unitData[8] = 18;
            unitData[9] = 19;
            unitData[10] = 32;
            unitData[11] = 33;
            unitData[12] = 34;
            unitData[13] = 35;
            unitData[14] = 48;
            unitData[15] = 49;
            unitData[16] = 50;
            unitData[17] = 51;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 20)
        {
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 8;
            // Routing 20 has the same tables and polarities as routing 16 but stores have138Code 0
            // instead of 1.
            have138Code = 0;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 16;
            unitData[0] = 16;
            unitData[1] = 8;
            unitData[2] = 24;
            unitData[3] = 25;
            unitData[4] = 16;
            unitData[5] = 17;
            unitData[6] = 8;
            unitData[7] = 9;
            unitData[8] = 0;
            unitData[9] = 1;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 21)
        {
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 16;
            unitData[0] = 16;
            unitData[1] = 8;
            unitData[2] = 0;
            unitData[3] = 1;
            unitData[4] = 8;
            unitData[5] = 9;
            unitData[6] = 16;
            unitData[7] = 17;
            unitData[8] = 24;
            unitData[9] = 25;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 22)
        {
            scanType = 4;
            dataRows = 8;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 2;
            unitData[2] = 0;
            unitData[3] = 4;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 23)
        {
            scanType = 4;
            dataRows = 8;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 0;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 2;
            unitData[2] = 4;
            unitData[3] = 0;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 24)
        {
            scanType = 4;
            dataRows = 8;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 0;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 2;
            unitData[2] = 0;
            unitData[3] = 4;
            // Routing 24 matches routing 22 except for have138Code 0 and abcdData 14, 13, 11, 11
            // in place of 0 to 3.
            abcdData[0] = 14;
            abcdData[1] = 13;
            abcdData[2] = 11;
            abcdData[3] = 11;
        }
        else if (scanTypeIndex == 4 && routingIndex == 25)
        {
            scanType = 4;
            dataRows = 8;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 16;
            unitData[0] = 16;
            unitData[1] = 4;
            unitData[2] = 8;
            unitData[3] = 9;
            unitData[4] = 0;
            unitData[5] = 1;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 26)
        {
            scanType = 4;
            dataRows = 8;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 16;
            unitData[0] = 16;
            unitData[1] = 4;
            unitData[2] = 0;
            unitData[3] = 1;
            unitData[4] = 8;
            unitData[5] = 9;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 27)
        {
            scanType = 4;
            dataRows = 8;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 0;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 16;
            unitData[0] = 16;
            unitData[1] = 4;
            unitData[2] = 0;
            unitData[3] = 1;
            unitData[4] = 8;
            unitData[5] = 9;
            abcdData[0] = 14;
            abcdData[1] = 13;
            abcdData[2] = 11;
            abcdData[3] = 11;
        }
        else if (scanTypeIndex == 4 && routingIndex == 28)
        {
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 0;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            ltPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 4;
            unitData[2] = 12;
            unitData[3] = 8;
            unitData[4] = 4;
            unitData[5] = 0;
            abcdData[0] = 14;
            abcdData[1] = 13;
            abcdData[2] = 11;
            abcdData[3] = 11;
        }
        else if (scanTypeIndex == 4 && routingIndex == 29)
        {
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 0;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 4;
            unitData[2] = 0;
            unitData[3] = 4;
            unitData[4] = 8;
            unitData[5] = 12;
            abcdData[0] = 14;
            abcdData[1] = 13;
            abcdData[2] = 11;
            abcdData[3] = 11;
        }
        else if (scanTypeIndex == 4 && routingIndex == 30)
        {
            scanType = 4;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 0;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 4;
            unitData[2] = 8;
            unitData[3] = 12;
            unitData[4] = 0;
            unitData[5] = 4;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 31)
        {
            scanType = 4;
            dataRows = 8;
            allRoutingSelectIndex= routingIndex + 8;
            have138Code = 0;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            abcdAsOE = 0;
            dataDirection = 0;
            rowOrder = 0;
            unitWidth = 32;
            unitData[0] = 32;
            unitData[1] = 8;
            unitData[2] = 16;
            unitData[3] = 17;
            unitData[4] = 0;
            unitData[5] = 1;
            unitData[6] = 18;
            unitData[7] = 19;
            unitData[8] = 2;
            unitData[9] = 3;
            abcdData[0] = 14;
            abcdData[1] = 13;
            abcdData[2] = 11;
            abcdData[3] = 7;
        }
        else if (scanTypeIndex == 4 && routingIndex == 32)
        {
            // Unlike the scan 4 branches above, routingIndex 32 and 33 leave have138Code,
            // ckPolarity, abcdPolarity and rowOrder unassigned, so these keep the previous
            // profile's values. A -112 left by selection 7, for example, is still emitted at
            // offset 84 of the general image.
            allRoutingSelectIndex= 52;
            scanType = 4;
            dataRows = 8;
            unitWidth = 16;
            abcdAsOE = 0;
            abcdOEValue = 0;
            dataDirection = 0;
            oePolarity = 1;
            dataPolarity = 1;
            ltPolarity = 1;
            unitData[0] = unitWidth;
            unitData[1] = 4;
            unitData[2] = 0;
            unitData[3] = 1;
            unitData[4] = 8;
            unitData[5] = 9;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 4 && routingIndex == 33)
        {
            allRoutingSelectIndex= 53;
            scanType = 4;
            dataRows = 8;
            unitWidth = 8;
            abcdAsOE = 0;
            abcdOEValue = 0;
            dataDirection = 0;
            oePolarity = 0;
            dataPolarity = 0;
            ltPolarity = 1;

            unitData[0] = unitWidth;
            unitData[1] = 2;
            unitData[2] = 0;
            unitData[3] = 4;
            unitData[4] = 1;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else if (scanTypeIndex == 8 && routingIndex == 0)
        {

            scanType = 8;
            dataRows = 8;
            // Scan 8 branches record routingIndex + 40; routingIndex 3 gives 43, the selection
            // that produced it.
            allRoutingSelectIndex= routingIndex + 40;
            have138Code = 1;
            oePolarity = 1;
            dataPolarity = 1;
            ckPolarity = 1;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 1;
            unitData[2] = 0;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
            abcdData[4] = 4;
            abcdData[5] = 5;
            abcdData[6] = 6;
            abcdData[7] = 7;
        }
        else if (scanTypeIndex == 8 && routingIndex == 1)
        {
            scanType = 8;
            dataRows = 16;
            allRoutingSelectIndex=routingIndex + 40;
            have138Code = 1;
            // From routingIndex 1 on, the scan 8 branches use oePolarity 0 with dataPolarity 1 and
            // double dataRows to 16.
            oePolarity = 0;
            dataPolarity = 1;
            ckPolarity = 1;
            abcdAsOE = 0;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 16;
            unitData[0] = 16;
            unitData[1] = 4;
            unitData[2] = 0;
            unitData[3] = 1;
            unitData[4] = 16;
            unitData[5] = 17;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
            abcdData[4] = 4;
            abcdData[5] = 5;
            abcdData[6] = 6;
            abcdData[7] = 7;
        }
        else if (scanTypeIndex == 8 && routingIndex == 2)
        {
            scanType = 8;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 40;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 1;
            ckPolarity = 1;
            abcdAsOE = 0;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 16;
            unitData[0] = 16;
            unitData[1] = 4;
            unitData[2] = 16;
            unitData[3] = 17;
            unitData[4] = 0;
            unitData[5] = 1;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
            abcdData[4] = 4;
            abcdData[5] = 5;
            abcdData[6] = 6;
            abcdData[7] = 7;
        }
        else if (scanTypeIndex == 8 && routingIndex == 3)
        {
            scanType = 8;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 40;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 1;
            ckPolarity = 1;
            abcdAsOE = 0;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 2;
            unitData[2] = 8;
            unitData[3] = 0;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
            abcdData[4] = 4;
            abcdData[5] = 5;
            abcdData[6] = 6;
            abcdData[7] = 7;
        }
        else if (scanTypeIndex == 8 && routingIndex == 4)
        {
            scanType = 8;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 40;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 1;
            ckPolarity = 1;
            abcdAsOE = 0;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 2;
            unitData[2] = 0;
            unitData[3] = 8;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
            abcdData[4] = 4;
            abcdData[5] = 5;
            abcdData[6] = 6;
            abcdData[7] = 7;
        }
        else if (scanTypeIndex == 8 && routingIndex == 5)
        {
            scanType = 8;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 40;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 1;
            ckPolarity = 1;
            abcdAsOE = 0;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 32;
            unitData[0] = 32;
            unitData[1] = 8;
            unitData[2] = 32;
            unitData[3] = 33;
            unitData[4] = 34;
            unitData[5] = 35;
            unitData[6] = 0;
            unitData[7] = 1;
            unitData[8] = 2;
            unitData[9] = 3;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
            abcdData[4] = 4;
            abcdData[5] = 5;
            abcdData[6] = 6;
            abcdData[7] = 7;
        }
        else if (scanTypeIndex == 8 && routingIndex == 6)
        {
            scanType = 8;
            dataRows = 16;
            allRoutingSelectIndex= routingIndex + 40;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 1;
            ckPolarity = 1;
            abcdAsOE = 0;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 32;
            unitData[0] = 32;
            unitData[1] = 8;
            unitData[2] = 0;
            unitData[3] = 1;
            unitData[4] = 2;
            unitData[5] = 3;
            unitData[6] = 32;
            unitData[7] = 33;
            unitData[8] = 34;
            unitData[9] = 35;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
            abcdData[4] = 4;
            abcdData[5] = 5;
            abcdData[6] = 6;
            abcdData[7] = 7;
        }
        else if (scanTypeIndex == 16 && routingIndex == 0)
        {
            scanType = 16;
            dataRows = 16;
            // Records 5, so selection 51, which also leads here, reads back as 5.
            allRoutingSelectIndex= 5;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 1;
            ckPolarity = 1;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 1;
            unitData[2] = 0;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
            abcdData[4] = 4;
            abcdData[5] = 5;
            abcdData[6] = 6;
            abcdData[7] = 7;
            abcdData[8] = 8;
            abcdData[9] = 9;
            abcdData[10] = 10;
            abcdData[11] = 11;
            abcdData[12] = 12;
            abcdData[13] = 13;
            abcdData[14] = 14;
            abcdData[15] = 15;
        }
        else if (scanTypeIndex == 1 && routingIndex == 0)
        {
            scanType = 1;
            dataRows = 8;
            allRoutingSelectIndex=47;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            rowOrder = 0;
            // The only profile with unitWidth 4; unitData then lists eight entries counting up
            // from 0 after the 4 and 8.
            unitWidth = 4;
            unitData[0] = 4;
            unitData[1] = 8;
            unitData[2] = 0;
            unitData[3] = 1;
            unitData[4] = 2;
            unitData[5] = 3;
            unitData[6] = 4;
            unitData[7] = 5;
            unitData[8] = 6;
            unitData[9] = 7;
            abcdData[0] = 0;
            abcdData[1] = 0;
            abcdData[2] = 0;
        }
        else if (scanTypeIndex == 6 && routingIndex == 0)
        {
            scanType = 6;
            dataRows = 12;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            // The number 50 recorded here is also the routing mode for which GetData writes 0 as
            // abcdAsOE and 1 as the clock byte.
            allRoutingSelectIndex= 50;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 2;
            unitData[2] = 6;
            unitData[3] = 0;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
            abcdData[4] = 4;
            abcdData[5] = 5;
        }
        else if (scanTypeIndex == 3 && routingIndex == 0)
        {
            scanType = 3;
            dataRows = 12;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            // Scan 3 shares dataRows 12 with scan 6 but fills only three abcd entries.
            allRoutingSelectIndex= 48;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 4;
            unitData[2] = 9;
            unitData[3] = 6;
            unitData[4] = 3;
            unitData[5] = 0;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
        }
        else if (scanTypeIndex == 5 && routingIndex == 0)
        {
            scanType = 5;
            dataRows = 10;
            // The only branch with dataRows 10 and unitWidth 20; it records 49.
            allRoutingSelectIndex=49;
            have138Code = 1;
            oePolarity = 0;
            dataPolarity = 0;
            ckPolarity = 1;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 20;
            unitData[0] = 20;
            unitData[1] = 10;
            unitData[2] = 0;
            unitData[3] = 25;
            unitData[4] = 1;
            unitData[5] = 2;
            unitData[6] = 26;
            unitData[7] = 27;
            unitData[8] = 3;
            unitData[9] = 4;
            unitData[10] = 28;
            unitData[11] = 29;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
            abcdData[4] = 4;
        }
        else if (scanTypeIndex == 4 && routingIndex == 34 && dataRows == 32)
        {
            // This test uses the dataRows value already in the field, and no branch above resets
            // it. Case 54 sets dataRows to 32 with routingIndex 34, which has no branch of its
            // own, so it ends here. Other scanTypeIndex 4 pairs do not end here, even while
            // dataRows is still 32.
            allRoutingSelectIndex= 54;
            scanType = 4;
            dataRows = 32;
            unitWidth = 8;
            unitData[0] = 32;
            unitData[1] = 8;
            unitData[2] = 24;
            unitData[3] = 28;
            unitData[4] = 16;
            unitData[5] = 20;
            unitData[6] = 8;
            unitData[7] = 12;
            unitData[8] = 0;
            unitData[9] = 4;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
            oePolarity = 0;
            dataPolarity = 0;
            ltPolarity = 1;
            abcdPolarity = 1;
            ckPolarity = 1;
            dataDirection = 0;
            abcdAsOE = 0;
            abcdOEValue = 0;
            have138Code = 1;
        }
        else if (have138Code == -128) {
            // Selections 2 and 55 reach here, since their pair 1/1 matches no branch above.
            // abcdData is not written, so it stays the fresh all-zero table.
            allRoutingSelectIndex= 2;
            scanType = 1;
            dataRows = 16;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 4; unitData[2] = 12;
            unitData[3] = 8;
            unitData[4] = 4;
            abcdAsOE = 0;

            // The marker is consumed. A later DefaultSetting call on the same pair without a new
            // marker ends in the final else instead.
            have138Code = 0;
            dataDirection = 0;
            oePolarity = 1;
            dataPolarity = 1;
            ltPolarity = 1;
        }
        else if (have138Code == -127) {
            // Same profile as the -128 branch, but it records 3, for selections 3 and 56 with pair
            // 1/2, and it also consumes its marker.
            allRoutingSelectIndex= 3;
            scanType = 1;
            dataRows = 16;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 4; unitData[2] = 12;
            unitData[3] = 8;
            unitData[4] = 4;
            abcdAsOE = 0;
            have138Code = 0;
            dataDirection = 0;
            oePolarity = 1;
            dataPolarity = 1;
            ltPolarity = 1;
        }
        else if (have138Code == -112 && scanTypeIndex == 4 && routingIndex == 36)
        {
            // Records 7 for selections 7 and 58. oePolarity and dataPolarity are left as they
            // were.
            allRoutingSelectIndex= 7;
            scanType = 4;
            dataRows = 16;
            // Keeping -112 means it is emitted at offset 84, so reloading the image through
            // SetData with pair 4/36 lands in this branch again.
            have138Code = -112;
            ckPolarity = 1;

            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 32;
            unitData[0] = 32;
            unitData[1] = 4;
            unitData[2] = 12;
            unitData[3] = 8;
            unitData[4] = 4;
            unitData[5] = 0;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }
        else {
            // Fallback for any other pair or marker. It writes the scan 4 routing 0 values but
            // leaves scanTypeIndex, routingIndex and allRoutingSelectIndex alone; pair 1/1 with
            // have138Code 0, for instance, lands here and still emits 1 at offset 0.
            scanType = 4;
            dataRows = 16;
            have138Code = 1;
            oePolarity = 1;
            dataPolarity = 1;
            ckPolarity = 1;
            abcdPolarity = 1;
            rowOrder = 0;
            unitWidth = 8;
            unitData[0] = 8;
            unitData[1] = 4;
            unitData[2] = 12;
            unitData[3] = 8;
            unitData[4] = 4;
            unitData[5] = 0;
            abcdData[0] = 0;
            abcdData[1] = 1;
            abcdData[2] = 2;
            abcdData[3] = 3;
        }


    }
    /**
     * The first call creates the shared object with the constructor's default profile; later calls
     * return that same object. Objects made with new are separate from it.
     */
    public static LedRoutingSetting getInstance() {
        if (instance == null)
            instance = new LedRoutingSetting();
        return instance;
    }

    /**
     * Collects the image in a List and copies it into an array. The layout depends on the routing
     * mode from SaveXMLDocument's shared instance: 54, 55 or 2, and 56 or 3 give fixed images in
     * which only offsets 66 and 67 come from this object, and any other mode gives the general
     * layout.
     */
    public byte[] GetData() {
        List<Byte> data = new ArrayList<>();
        int codetype = SaveXMLDocument.getInstance().getRoutingMode();
        // Fixed image with dataRows 32 at offset 1. Reloaded through SetData with pair 4/34, that
        // 32 lets DefaultSetting reach its routingIndex 34 branch.
        if (codetype == 54)
        {

            // Offsets 0 to 2 hold 4, 32 and 8, which SetData reads as scanType, dataRows and
            // unitWidth; the nine bytes after them fill offsets 3 to 11.
            data.add((byte) 4);
            data.add((byte) 32);
            data.add((byte) 8);

            data.add((byte) 8);
            data.add((byte) 24);
            data.add((byte) 28);
            data.add((byte) 16);
            data.add((byte) 20);
            data.add((byte) 8);
            data.add((byte) 12);
            data.add((byte) 0);
            data.add((byte) 4);

            // Fifty-four zeros pad offsets 12 to 65, so the pair lands at 66 and 67 just as in the
            // general layout.
            for (int i=0; i < 54; i++)
            {
                data.add((byte) 0);
            }
            // The pair comes from the fields even in this fixed image, so a reload rebuilds
            // whatever profile is currently selected.
            data.add(scanTypeIndex);
            data.add((byte) routingIndex);
            data.add((byte)0);
            data.add((byte)1);
            data.add((byte)2);
            data.add((byte)3);
            // Offsets 68 to 71 hold 0 to 3, and these twelve zeros fill 72 to 83, completing the
            // 16-byte abcd area.
            for ( int i = 0; i < 12; i++)
            {
                data.add((byte)0);
            }
            // Offsets 84 to 92 in the general layout's order: have138Code 1, then 0 for abcdAsOE,
            // abcdOEValue, dataDirection and both polarities, abcdPolarity 1, clock byte 0 and
            // ltPolarity 1.
            data.add((byte)1);
            data.add((byte)0);
            data.add((byte)0);
            data.add((byte)0);
            data.add((byte)0);
            data.add((byte)0);
            data.add((byte)1);
            data.add((byte)0);
            data.add((byte)1);
        }else if(SaveXMLDocument.getInstance().getRoutingMode()==55||SaveXMLDocument.getInstance().getRoutingMode()==2){
            // Fixed image for routing modes 55 and 2, the numbers setAllRoutingIndex maps to pair
            // 1/1 with the -128 marker. Its twelve leading bytes fill offsets 0 to 11, with
            // dataRows 16 at offset 1.
            data.add((byte) 1);
            data.add((byte) 16);
            data.add((byte) 8);
            data.add((byte)4);
            data.add((byte) 8);
            data.add((byte) 4);
            data.add((byte) 12);
            data.add((byte) 8);
            data.add((byte) 4);
            data.add((byte) 0);
            data.add((byte) 0);
            data.add((byte) 0);
            for (int i=0; i < 54; i++)
            {
                data.add((byte) 0);
            }
            data.add(scanTypeIndex);
            data.add((byte) routingIndex);
            // Offsets 68 to 71 hold 1, 1, 0, 0 here rather than 0 to 3.
            data.add((byte) 1);
            data.add((byte) 1);
            data.add((byte) 0);
            data.add((byte) 0);
            for ( int i = 0; i < 12; i++)
            {
                data.add((byte)0);
            }
            // The marker sits at offset 84, so SetData of this image with pair 1/1 reaches the
            // -128 branch and records 2. The eight bytes after it cover offsets 85 to 92, ending
            // with ltPolarity 1.
            data.add((byte) -128);
            data.add((byte) 0);
            data.add((byte) 0);
            data.add((byte) 0);
            data.add((byte) 0);
            data.add((byte) 0);
            data.add((byte) 0);
            data.add((byte) 0);
            data.add((byte) 1);
        }else if(SaveXMLDocument.getInstance().getRoutingMode()==56||SaveXMLDocument.getInstance().getRoutingMode()==3){
            // Same bytes as the previous layout except for -127 at offset 84, so a reload with
            // pair 1/2 reaches the -127 branch and records 3.
            data.add((byte) 1);
            data.add((byte) 16);
            data.add((byte) 8);
            data.add((byte)4);
            data.add((byte) 8);
            data.add((byte) 4);
            data.add((byte) 12);
            data.add((byte) 8);
            data.add((byte) 4);
            data.add((byte) 0);
            data.add((byte) 0);
            data.add((byte) 0);
            for (int i=0; i < 54; i++)
            {
                data.add((byte) 0);
            }
            data.add(scanTypeIndex);
            data.add((byte) routingIndex);
            data.add((byte) 1);
            data.add((byte) 1);
            data.add((byte) 0);
            data.add((byte) 0);
            for ( int i = 0; i < 12; i++)
            {
                data.add((byte)0);
            }
            data.add((byte) -127);
            data.add((byte) 0);
            data.add((byte) 0);
            data.add((byte) 0);
            data.add((byte) 0);
            data.add((byte) 0);
            data.add((byte) 0);
            data.add((byte) 0);
            data.add((byte) 1);
        }
        else
        {
            // General layout: offset 0 scanTypeIndex, 1 dataRows, 2 to 67 unitData, 68 to 83
            // abcdData, then have138Code, abcdAsOE, abcdOEValue, dataDirection, oePolarity,
            // dataPolarity, abcdPolarity, clock byte and ltPolarity at 84 to 92. SetData reads
            // these offsets, so any change here needs a matching change there.
            data.add(scanTypeIndex);
            data.add((byte) dataRows);
            // Every shown mutator ends with DefaultSetting, which reallocates unitData at 66
            // entries and abcdData at 16, so this layout is 2 + 66 + 16 + 9 = 93 bytes like the
            // fixed ones.
            for (int i=0; i < unitData.length; i++)
            {
                data.add((byte) unitData[i]);
            }
            for ( int i = 0; i < abcdData.length; i++)
            {
                data.add((byte)abcdData[i]);
            }
            data.add(have138Code);
            // Routing mode 50 writes 0 at offset 85 whatever abcdAsOE holds.
            if(SaveXMLDocument.getInstance().getRoutingMode()==50){
                data.add((byte)0);
            }else {
                data.add(abcdAsOE);
            }
            data.add(abcdOEValue);
            data.add(dataDirection);
            data.add(oePolarity);
            data.add(dataPolarity);
            data.add(abcdPolarity);
            // Clock byte at offset 91: 3 while rgConnect is set, which takes precedence over the
            // mode 50 value of 1, otherwise ckPolarity.
            if (rgConnect)
            {
                data.add((byte)3);
            }
            else if(SaveXMLDocument.getInstance().getRoutingMode()==50)
            {
                data.add((byte)1);
            }
            else{
                data.add(ckPolarity);
            }
            // ltPolarity closes the image at offset 92, the highest offset SetData reads.
            data.add(ltPolarity);

        }
        // Unboxes each element into a primitive array. Every element added above is a byte value,
        // so none is null.
        byte[] datas =new byte[data.size()];
        for (int i=0; i < data.size(); i++)
        {

            datas[i]= data.get(i);
        }
        return datas;
    }

    /**
     * Rebuilds the setting from a byte image. Offsets read are: 0 into scanType, 1 dataRows, 2
     * unitWidth, 4 to 67 unitData, 68 to 83 abcdData, 84 to 87 have138Code, abcdAsOE, abcdOEValue
     * and dataDirection, 66 and 67 the pair, and 88 to 92 the polarity and clock bytes.
     */
    public void SetData(byte[] data) {
        int i = 0;
        this.scanType = data[i]; i++;
        // Read before DefaultSetting so its routingIndex 34 branch can test for 32; offset 1 holds
        // dataRows in every GetData layout.
        this.dataRows = data[i]; i++;
        this.unitWidth = data[i]; i++;
        // unit data is read from index 4 on
        i++;
        for (int j = 0; j < 64; j++)
        {
            this.unitData[j] = data[i]; i++;
        }
        for (int j = 0; j < 16; j++)
        {
            this.abcdData[j] = data[i]; i++;
        }

        // Read before DefaultSetting so a -128, -127 or -112 at offset 84 can select the marker
        // branches; the fixed layouts for routing modes 55 or 2 and 56 or 3 put their markers
        // here.
        this.have138Code = data[i]; i++;
        this.abcdAsOE = data[i]; i++;
        this.abcdOEValue = data[i]; i++;
        this.dataDirection = data[i]; i++;
        // a holds offset 91 for ckPolarity, which is applied only after DefaultSetting.
        int a = i + 3; i += 2;
        // After the reads above, i is 90, so abcdPolarity comes from offset 90 and ltPolarity
        // from offset 92. The highest offset read is 92, so data needs at least 93 bytes. A
        // shorter array throws ArrayIndexOutOfBoundsException partway through, after some fields
        // have already been assigned.
        this.abcdPolarity = data[i]; this.ltPolarity = data[i + 2];
        // Offsets 66 and 67 are where GetData's unitData[64] and unitData[65] land, which hold the
        // pair DefaultSetting wrote. Both are read as signed bytes.
        this.scanTypeIndex = data[66];
        this.routingIndex = data[67];
        // Loaded before DefaultSetting because the routingIndex 35 branch needs both at 0 to
        // match, and it and the routingIndex 36 branch keep them as loaded.
        this.oePolarity = data[88];
        this.dataPolarity = data[89];

        // Rebuilds the profile from the loaded pair and markers; every field it assigns replaces
        // the loaded value.
        DefaultSetting();

        // ckPolarity and the ltPolarity clamp come after DefaultSetting, so the branch default
        // (ckPolarity = 1) does not overwrite them. The value comes from offset 91, which was kept
        // in a.
        this.ckPolarity = data[a];
        // A loaded ckPolarity of 3 turns rgConnect on, and GetData then writes 3 in the clock byte
        // whatever ckPolarity holds. Any other loaded value turns rgConnect off.
        this.rgConnect = this.ckPolarity == 3;
        // Worked values: 0 and 5 become 1, 1 to 4 stay, and a negative byte such as -1 stays as
        // well, because only values above 4 are replaced.
        if (this.ltPolarity == 0 || this.ltPolarity > 4) this.ltPolarity = 1;
    }

    /**
     * Writes GetData's 93 bytes as signed decimals, each followed by a comma, so the text ends
     * with a comma and a marker byte appears as -128. GetData reads the routing mode, so the text
     * depends on SaveXMLDocument's current mode as well as on this object.
     */
    public String GetUnitDataString() {
        String data = "";
        byte[] udata = this.GetData();
        for (int i = 0; i < udata.length; i++)
        {
            data += String.valueOf(udata[i]) + ",";
        }
        return data;
    }
    /**
     * Parses the GetUnitDataString format, and String.split drops the empty field after the final
     * comma. Every exception is swallowed. An empty or null string, or a value outside -128 to
     * 127, fails before SetData and changes nothing. Fewer than 93 values fail inside SetData
     * after some fields have been assigned.
     */
    public void SetStringData(String str) {
        try
        {
            byte[] data=null;
            // For GetUnitDataString output this yields exactly 93 fields, the count SetData needs.
            String[] strarra= str.split(",");
            data = new byte[strarra.length];

            for (int i=0; i < strarra.length; i++)
            {
                // Byte.valueOf accepts an optional sign and decimal digits only, without trimming,
                // so text with spaces after the commas fails here and nothing is loaded.
                data[i] = Byte.valueOf(strarra[i]);
            }
            // Arrays longer than 93 are accepted, since SetData reads only offsets 0 to 92 and
            // ignores the rest.
            SetData(data);
        }
        catch (Exception e)
        {

        }
    }
}
