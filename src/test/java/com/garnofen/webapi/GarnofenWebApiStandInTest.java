package com.garnofen.webapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.tabstack.program.model.GarnofenBultenModel;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.core.CoreApi;
import com.garnofen.webapi.iddaa.GamaApiServiceApi;
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2;
import com.garnofen.webapi.member.model.LoginRequest;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.member.model.MemberSaveRequestModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's own web API signs a member up, refuses a wrong password, logs the member in by the
 * member id that sign-up stores, and reads the betting program, all through the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class GarnofenWebApiStandInTest {

    @BeforeClass
    public static void startStandIns() {
        StandIns.start();
    }

    @Test
    public void signsUpLogsInAndReadsTheProgram() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GarnofenWebApi api = new GarnofenWebApi(context, "1.3.0");

        MemberSaveRequestModel signUp = new MemberSaveRequestModel();
        signUp.setName("Ayşe");
        signUp.setSurname("Demir");
        signUp.setTcNo("23456789012");
        signUp.setBirthDate("1990-04-12T00:00:00");
        signUp.setEmail("ayse.demir@example.com");
        signUp.setMobilePhoneNumber("5321234567");
        signUp.setPassword("gizli123");
        signUp.setPasswordAgain("gizli123");
        signUp.setAllowContract(true);
        MemberModel member = api.saveMember(signUp).execute().body().getData();
        assertEquals(0.0, member.getBalance(), 0.0);

        LoginRequest login = new LoginRequest();
        login.loginName = String.valueOf(member.getMemberId());
        login.password = "yanlis123";
        BaseModel<MemberModel> refused = api.login(login).execute().body();
        assertNull(refused.getData());
        assertEquals("1015", refused.getExceptionInfoList().get(0).getCode());

        login.password = "gizli123";
        MemberModel loggedIn = api.login(login).execute().body().getData();
        assertEquals(member.getMemberId(), loggedIn.getMemberId());
        assertNotNull(loggedIn.getToken());
        assertEquals(member.getMemberId(), api.getMember(loggedIn.getToken()).execute().body().getData().getMemberId());

        GamaApiServiceApi bulletin = new CoreApi("device").getGamaRetrofit().create(GamaApiServiceApi.class);
        GarnofenBultenModel program = bulletin.getPreBulletinFull().blockingGet();
        ProgramEventV2 event = program.bultenModel().events().get("20101");
        assertEquals("Anadolu SK", event.getHomeName());
        assertEquals("1.85", event.getOutcomeGroups().get("201011").getOutcomes().get("1").getOdd());
        assertTrue(program.bultenModel().leagues().containsKey("TR1"));
    }
}
