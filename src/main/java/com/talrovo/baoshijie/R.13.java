package com.talrovo.baoshijie;

public final class R {
    public static final class dimen {
        public static final int basesp3=0x7f050c97;

        public static final int basesp30=0x7f050c98;

        public static final int basesp300=0x7f050c99;

        public static final int basesp301=0x7f050c9a;

        public static final int basesp302=0x7f050c9b;

        public static final int basesp303=0x7f050c9c;

        public static final int basesp304=0x7f050c9d;

        public static final int basesp305=0x7f050c9e;

        public static final int basesp306=0x7f050c9f;

        public static final int basesp307=0x7f050ca0;

        public static final int basesp308=0x7f050ca1;

        public static final int basesp309=0x7f050ca2;

        public static final int basesp31=0x7f050ca3;

        public static final int basesp310=0x7f050ca4;

        public static final int basesp311=0x7f050ca5;

        public static final int basesp312=0x7f050ca6;

        public static final int basesp313=0x7f050ca7;

        public static final int basesp314=0x7f050ca8;

        public static final int basesp315=0x7f050ca9;

        public static final int basesp316=0x7f050caa;

        public static final int basesp317=0x7f050cab;

        public static final int basesp318=0x7f050cac;

        public static final int basesp319=0x7f050cad;

        public static final int basesp32=0x7f050cae;

        public static final int basesp320=0x7f050caf;

        public static final int basesp321=0x7f050cb0;

        public static final int basesp322=0x7f050cb1;

        public static final int basesp323=0x7f050cb2;

        public static final int basesp324=0x7f050cb3;

        public static final int basesp325=0x7f050cb4;

        public static final int basesp326=0x7f050cb5;

        public static final int basesp327=0x7f050cb6;

        public static final int basesp328=0x7f050cb7;

        public static final int basesp329=0x7f050cb8;

        public static final int basesp33=0x7f050cb9;

        public static final int basesp330=0x7f050cba;

        public static final int basesp331=0x7f050cbb;

        public static final int basesp332=0x7f050cbc;

        public static final int basesp333=0x7f050cbd;

        public static final int basesp334=0x7f050cbe;

        public static final int basesp335=0x7f050cbf;

        public static final int basesp336=0x7f050cc0;

        public static final int basesp337=0x7f050cc1;

        public static final int basesp338=0x7f050cc2;

        public static final int basesp339=0x7f050cc3;

        public static final int basesp34=0x7f050cc4;

        public static final int basesp340=0x7f050cc5;

        public static final int basesp341=0x7f050cc6;

        public static final int basesp342=0x7f050cc7;

        public static final int basesp343=0x7f050cc8;

        public static final int basesp344=0x7f050cc9;

        public static final int basesp345=0x7f050cca;

        public static final int basesp346=0x7f050ccb;

        public static final int basesp347=0x7f050ccc;

        public static final int basesp348=0x7f050ccd;

        public static final int basesp349=0x7f050cce;

        public static final int basesp35=0x7f050ccf;

        public static final int basesp350=0x7f050cd0;

        public static final int basesp351=0x7f050cd1;

        public static final int basesp352=0x7f050cd2;

        public static final int basesp353=0x7f050cd3;

        public static final int basesp354=0x7f050cd4;

        public static final int basesp355=0x7f050cd5;

        public static final int basesp356=0x7f050cd6;

        public static final int basesp357=0x7f050cd7;

        public static final int basesp358=0x7f050cd8;

        public static final int basesp359=0x7f050cd9;

        public static final int basesp36=0x7f050cda;

        public static final int basesp360=0x7f050cdb;

        public static final int basesp361=0x7f050cdc;

        public static final int basesp362=0x7f050cdd;

        public static final int basesp363=0x7f050cde;

        public static final int basesp364=0x7f050cdf;

        public static final int basesp365=0x7f050ce0;

        public static final int basesp366=0x7f050ce1;

        public static final int basesp367=0x7f050ce2;

        public static final int basesp368=0x7f050ce3;

        public static final int basesp369=0x7f050ce4;

        public static final int basesp37=0x7f050ce5;

        public static final int basesp370=0x7f050ce6;

        public static final int basesp371=0x7f050ce7;

        public static final int basesp372=0x7f050ce8;

        public static final int basesp373=0x7f050ce9;

        public static final int basesp374=0x7f050cea;

        public static final int basesp375=0x7f050ceb;

        public static final int basesp376=0x7f050cec;

        public static final int basesp377=0x7f050ced;

        public static final int basesp378=0x7f050cee;

        public static final int basesp379=0x7f050cef;

        public static final int basesp38=0x7f050cf0;

        public static final int basesp380=0x7f050cf1;

        public static final int basesp381=0x7f050cf2;

        public static final int basesp382=0x7f050cf3;

        public static final int basesp383=0x7f050cf4;

        public static final int basesp384=0x7f050cf5;

        public static final int basesp385=0x7f050cf6;

        public static final int basesp386=0x7f050cf7;

        public static final int basesp387=0x7f050cf8;

        public static final int basesp388=0x7f050cf9;

        public static final int basesp389=0x7f050cfa;

        public static final int basesp39=0x7f050cfb;

        public static final int basesp390=0x7f050cfc;

        public static final int basesp391=0x7f050cfd;

        public static final int basesp392=0x7f050cfe;

        public static final int basesp393=0x7f050cff;

        public static final int basesp394=0x7f050d00;

        public static final int basesp395=0x7f050d01;

        public static final int basesp396=0x7f050d02;

        public static final int basesp397=0x7f050d03;

        public static final int basesp398=0x7f050d04;

        public static final int basesp399=0x7f050d05;

        public static final int basesp4=0x7f050d06;

        public static final int basesp40=0x7f050d07;

        public static final int basesp400=0x7f050d08;

        public static final int basesp401=0x7f050d09;

        public static final int basesp402=0x7f050d0a;

        public static final int basesp403=0x7f050d0b;

        public static final int basesp404=0x7f050d0c;

        public static final int basesp405=0x7f050d0d;

        public static final int basesp406=0x7f050d0e;

        public static final int basesp407=0x7f050d0f;

        public static final int basesp408=0x7f050d10;

        public static final int basesp409=0x7f050d11;

        public static final int basesp41=0x7f050d12;

        public static final int basesp410=0x7f050d13;

        public static final int basesp411=0x7f050d14;

        public static final int basesp412=0x7f050d15;

        public static final int basesp413=0x7f050d16;

        public static final int basesp414=0x7f050d17;

        public static final int basesp415=0x7f050d18;

        public static final int basesp416=0x7f050d19;

        public static final int basesp417=0x7f050d1a;

        public static final int basesp418=0x7f050d1b;

        public static final int basesp419=0x7f050d1c;

        public static final int basesp42=0x7f050d1d;

        public static final int basesp420=0x7f050d1e;

        public static final int basesp421=0x7f050d1f;

        public static final int basesp422=0x7f050d20;

        public static final int basesp423=0x7f050d21;

        public static final int basesp424=0x7f050d22;

        public static final int basesp425=0x7f050d23;

        public static final int basesp426=0x7f050d24;

        public static final int basesp427=0x7f050d25;

        public static final int basesp428=0x7f050d26;

        public static final int basesp429=0x7f050d27;

        public static final int basesp43=0x7f050d28;

        public static final int basesp430=0x7f050d29;

        public static final int basesp431=0x7f050d2a;

        public static final int basesp432=0x7f050d2b;

        public static final int basesp433=0x7f050d2c;

        public static final int basesp434=0x7f050d2d;

        public static final int basesp435=0x7f050d2e;

        public static final int basesp436=0x7f050d2f;

        public static final int basesp437=0x7f050d30;

        public static final int basesp438=0x7f050d31;

        public static final int basesp439=0x7f050d32;

        public static final int basesp44=0x7f050d33;

        public static final int basesp440=0x7f050d34;

        public static final int basesp441=0x7f050d35;

        public static final int basesp442=0x7f050d36;

        public static final int basesp443=0x7f050d37;

        public static final int basesp444=0x7f050d38;

        public static final int basesp445=0x7f050d39;

        public static final int basesp446=0x7f050d3a;

        public static final int basesp447=0x7f050d3b;

        public static final int basesp448=0x7f050d3c;

        public static final int basesp449=0x7f050d3d;

        public static final int basesp45=0x7f050d3e;

        public static final int basesp450=0x7f050d3f;

        public static final int basesp451=0x7f050d40;

        public static final int basesp452=0x7f050d41;

        public static final int basesp453=0x7f050d42;

        public static final int basesp454=0x7f050d43;

        public static final int basesp455=0x7f050d44;

        public static final int basesp456=0x7f050d45;

        public static final int basesp457=0x7f050d46;

        public static final int basesp458=0x7f050d47;

        public static final int basesp459=0x7f050d48;

        public static final int basesp46=0x7f050d49;

        public static final int basesp460=0x7f050d4a;

        public static final int basesp461=0x7f050d4b;

        public static final int basesp462=0x7f050d4c;

        public static final int basesp463=0x7f050d4d;

        public static final int basesp464=0x7f050d4e;

        public static final int basesp465=0x7f050d4f;

        public static final int basesp466=0x7f050d50;

        public static final int basesp467=0x7f050d51;

        public static final int basesp468=0x7f050d52;

        public static final int basesp469=0x7f050d53;

        public static final int basesp47=0x7f050d54;

        public static final int basesp470=0x7f050d55;

        public static final int basesp471=0x7f050d56;

        public static final int basesp472=0x7f050d57;

        public static final int basesp473=0x7f050d58;

        public static final int basesp474=0x7f050d59;

        public static final int basesp475=0x7f050d5a;

        public static final int basesp476=0x7f050d5b;

        public static final int basesp477=0x7f050d5c;

        public static final int basesp478=0x7f050d5d;

        public static final int basesp479=0x7f050d5e;

        public static final int basesp48=0x7f050d5f;

        public static final int basesp480=0x7f050d60;

        public static final int basesp481=0x7f050d61;

        public static final int basesp482=0x7f050d62;

        public static final int basesp483=0x7f050d63;

        public static final int basesp484=0x7f050d64;

        public static final int basesp485=0x7f050d65;

        public static final int basesp486=0x7f050d66;

        public static final int basesp487=0x7f050d67;

        public static final int basesp488=0x7f050d68;

        public static final int basesp489=0x7f050d69;

        public static final int basesp49=0x7f050d6a;

        public static final int basesp490=0x7f050d6b;

        public static final int basesp491=0x7f050d6c;

        public static final int basesp492=0x7f050d6d;

        public static final int basesp493=0x7f050d6e;

        public static final int basesp494=0x7f050d6f;

        public static final int basesp495=0x7f050d70;

        public static final int basesp496=0x7f050d71;

        public static final int basesp497=0x7f050d72;

        public static final int basesp498=0x7f050d73;

        public static final int basesp499=0x7f050d74;

        public static final int basesp5=0x7f050d75;

        public static final int basesp50=0x7f050d76;

        public static final int basesp500=0x7f050d77;

        public static final int basesp501=0x7f050d78;

        public static final int basesp502=0x7f050d79;

        public static final int basesp503=0x7f050d7a;

        public static final int basesp504=0x7f050d7b;

        public static final int basesp505=0x7f050d7c;

        public static final int basesp506=0x7f050d7d;

        public static final int basesp507=0x7f050d7e;

        public static final int basesp508=0x7f050d7f;

        public static final int basesp509=0x7f050d80;

        public static final int basesp51=0x7f050d81;

        public static final int basesp510=0x7f050d82;

        public static final int basesp511=0x7f050d83;

        public static final int basesp512=0x7f050d84;

        public static final int basesp513=0x7f050d85;

        public static final int basesp514=0x7f050d86;

        public static final int basesp515=0x7f050d87;

        public static final int basesp516=0x7f050d88;

        public static final int basesp517=0x7f050d89;

        public static final int basesp518=0x7f050d8a;

        public static final int basesp519=0x7f050d8b;

        public static final int basesp52=0x7f050d8c;

        public static final int basesp520=0x7f050d8d;

        public static final int basesp521=0x7f050d8e;

        public static final int basesp522=0x7f050d8f;

        public static final int basesp523=0x7f050d90;

        public static final int basesp524=0x7f050d91;

        public static final int basesp525=0x7f050d92;

        public static final int basesp526=0x7f050d93;

        public static final int basesp527=0x7f050d94;

        public static final int basesp528=0x7f050d95;

        public static final int basesp529=0x7f050d96;

        public static final int basesp53=0x7f050d97;

        public static final int basesp530=0x7f050d98;

        public static final int basesp531=0x7f050d99;

        public static final int basesp532=0x7f050d9a;

        public static final int basesp533=0x7f050d9b;

        public static final int basesp534=0x7f050d9c;

        public static final int basesp535=0x7f050d9d;

        public static final int basesp536=0x7f050d9e;

        public static final int basesp537=0x7f050d9f;

        public static final int basesp538=0x7f050da0;

        public static final int basesp539=0x7f050da1;

        public static final int basesp54=0x7f050da2;

        public static final int basesp540=0x7f050da3;

        public static final int basesp541=0x7f050da4;

        public static final int basesp542=0x7f050da5;

        public static final int basesp543=0x7f050da6;

        public static final int basesp544=0x7f050da7;

        public static final int basesp545=0x7f050da8;

        public static final int basesp546=0x7f050da9;

        public static final int basesp547=0x7f050daa;

        public static final int basesp548=0x7f050dab;

        public static final int basesp549=0x7f050dac;

        public static final int basesp55=0x7f050dad;

        public static final int basesp550=0x7f050dae;

        public static final int basesp551=0x7f050daf;

        public static final int basesp552=0x7f050db0;

        public static final int basesp553=0x7f050db1;

        public static final int basesp554=0x7f050db2;

        public static final int basesp555=0x7f050db3;

        public static final int basesp556=0x7f050db4;

        public static final int basesp557=0x7f050db5;

        public static final int basesp558=0x7f050db6;

        public static final int basesp559=0x7f050db7;

        public static final int basesp56=0x7f050db8;

        public static final int basesp560=0x7f050db9;

        public static final int basesp561=0x7f050dba;

        public static final int basesp562=0x7f050dbb;

        public static final int basesp563=0x7f050dbc;

        public static final int basesp564=0x7f050dbd;

        public static final int basesp565=0x7f050dbe;

        public static final int basesp566=0x7f050dbf;

        public static final int basesp567=0x7f050dc0;

        public static final int basesp568=0x7f050dc1;

        public static final int basesp569=0x7f050dc2;

        public static final int basesp57=0x7f050dc3;

        public static final int basesp570=0x7f050dc4;

        public static final int basesp571=0x7f050dc5;

        public static final int basesp572=0x7f050dc6;

        public static final int basesp573=0x7f050dc7;

        public static final int basesp574=0x7f050dc8;

        public static final int basesp575=0x7f050dc9;

        public static final int basesp576=0x7f050dca;

        public static final int basesp577=0x7f050dcb;

        public static final int basesp578=0x7f050dcc;

        public static final int basesp579=0x7f050dcd;

        public static final int basesp58=0x7f050dce;

        public static final int basesp580=0x7f050dcf;

        public static final int basesp581=0x7f050dd0;

        public static final int basesp582=0x7f050dd1;

        public static final int basesp583=0x7f050dd2;

        public static final int basesp584=0x7f050dd3;

        public static final int basesp585=0x7f050dd4;

        public static final int basesp586=0x7f050dd5;

        public static final int basesp587=0x7f050dd6;

        public static final int basesp588=0x7f050dd7;

        public static final int basesp589=0x7f050dd8;

        public static final int basesp59=0x7f050dd9;

        public static final int basesp590=0x7f050dda;

        public static final int basesp591=0x7f050ddb;

        public static final int basesp592=0x7f050ddc;

        public static final int basesp593=0x7f050ddd;

        public static final int basesp594=0x7f050dde;

        public static final int basesp595=0x7f050ddf;

        public static final int basesp596=0x7f050de0;

        public static final int basesp597=0x7f050de1;

        public static final int basesp598=0x7f050de2;

        public static final int basesp599=0x7f050de3;

        public static final int basesp6=0x7f050de4;

        public static final int basesp60=0x7f050de5;

        public static final int basesp600=0x7f050de6;

        public static final int basesp601=0x7f050de7;

        public static final int basesp602=0x7f050de8;

        public static final int basesp603=0x7f050de9;

        public static final int basesp604=0x7f050dea;

        public static final int basesp605=0x7f050deb;

        public static final int basesp606=0x7f050dec;

        public static final int basesp607=0x7f050ded;

        public static final int basesp608=0x7f050dee;

        public static final int basesp609=0x7f050def;

        public static final int basesp61=0x7f050df0;

        public static final int basesp610=0x7f050df1;

        public static final int basesp611=0x7f050df2;

        public static final int basesp612=0x7f050df3;

        public static final int basesp613=0x7f050df4;

        public static final int basesp614=0x7f050df5;

        public static final int basesp615=0x7f050df6;

        public static final int basesp616=0x7f050df7;

        public static final int basesp617=0x7f050df8;

        public static final int basesp618=0x7f050df9;

        public static final int basesp619=0x7f050dfa;

        public static final int basesp62=0x7f050dfb;

        public static final int basesp620=0x7f050dfc;

        public static final int basesp621=0x7f050dfd;

        public static final int basesp622=0x7f050dfe;

        public static final int basesp623=0x7f050dff;

        public static final int basesp624=0x7f050e00;

        public static final int basesp625=0x7f050e01;

        public static final int basesp626=0x7f050e02;

        public static final int basesp627=0x7f050e03;

        public static final int basesp628=0x7f050e04;

        public static final int basesp629=0x7f050e05;

        public static final int basesp63=0x7f050e06;

        public static final int basesp630=0x7f050e07;

        public static final int basesp631=0x7f050e08;

        public static final int basesp632=0x7f050e09;

        public static final int basesp633=0x7f050e0a;

        public static final int basesp634=0x7f050e0b;

        public static final int basesp635=0x7f050e0c;

        public static final int basesp636=0x7f050e0d;

        public static final int basesp637=0x7f050e0e;

        public static final int basesp638=0x7f050e0f;

        public static final int basesp639=0x7f050e10;

        public static final int basesp64=0x7f050e11;

        public static final int basesp640=0x7f050e12;

        public static final int basesp641=0x7f050e13;

        public static final int basesp642=0x7f050e14;

        public static final int basesp643=0x7f050e15;

        public static final int basesp644=0x7f050e16;

        public static final int basesp645=0x7f050e17;

        public static final int basesp646=0x7f050e18;

        public static final int basesp647=0x7f050e19;

        public static final int basesp648=0x7f050e1a;

        public static final int basesp649=0x7f050e1b;

        public static final int basesp65=0x7f050e1c;

        public static final int basesp650=0x7f050e1d;

        public static final int basesp651=0x7f050e1e;

        public static final int basesp652=0x7f050e1f;

        public static final int basesp653=0x7f050e20;

        public static final int basesp654=0x7f050e21;

        public static final int basesp655=0x7f050e22;

        public static final int basesp656=0x7f050e23;

        public static final int basesp657=0x7f050e24;

        public static final int basesp658=0x7f050e25;

        public static final int basesp659=0x7f050e26;

        public static final int basesp66=0x7f050e27;

        public static final int basesp660=0x7f050e28;

        public static final int basesp661=0x7f050e29;

        public static final int basesp662=0x7f050e2a;

        public static final int basesp663=0x7f050e2b;

        public static final int basesp664=0x7f050e2c;

        public static final int basesp665=0x7f050e2d;

        public static final int basesp666=0x7f050e2e;

        public static final int basesp667=0x7f050e2f;

        public static final int basesp668=0x7f050e30;

        public static final int basesp669=0x7f050e31;

        public static final int basesp67=0x7f050e32;

        public static final int basesp670=0x7f050e33;

        public static final int basesp671=0x7f050e34;

        public static final int basesp672=0x7f050e35;

        public static final int basesp673=0x7f050e36;

        public static final int basesp674=0x7f050e37;

        public static final int basesp675=0x7f050e38;

        public static final int basesp676=0x7f050e39;

        public static final int basesp677=0x7f050e3a;

        public static final int basesp678=0x7f050e3b;

        public static final int basesp679=0x7f050e3c;

        public static final int basesp68=0x7f050e3d;

        public static final int basesp680=0x7f050e3e;

        public static final int basesp681=0x7f050e3f;

        public static final int basesp682=0x7f050e40;

        public static final int basesp683=0x7f050e41;

        public static final int basesp684=0x7f050e42;

        public static final int basesp685=0x7f050e43;

        public static final int basesp686=0x7f050e44;

        public static final int basesp687=0x7f050e45;

        public static final int basesp688=0x7f050e46;

        public static final int basesp689=0x7f050e47;

        public static final int basesp69=0x7f050e48;

        public static final int basesp690=0x7f050e49;

        public static final int basesp691=0x7f050e4a;

        public static final int basesp692=0x7f050e4b;

        public static final int basesp693=0x7f050e4c;

        public static final int basesp694=0x7f050e4d;

        public static final int basesp695=0x7f050e4e;

        public static final int basesp696=0x7f050e4f;

        public static final int basesp697=0x7f050e50;

        public static final int basesp698=0x7f050e51;

        public static final int basesp699=0x7f050e52;

        public static final int basesp7=0x7f050e53;

        public static final int basesp70=0x7f050e54;

        public static final int basesp700=0x7f050e55;

        public static final int basesp701=0x7f050e56;

        public static final int basesp702=0x7f050e57;

        public static final int basesp703=0x7f050e58;

        public static final int basesp704=0x7f050e59;

        public static final int basesp705=0x7f050e5a;

        public static final int basesp706=0x7f050e5b;

        public static final int basesp707=0x7f050e5c;

        public static final int basesp708=0x7f050e5d;

        public static final int basesp709=0x7f050e5e;

        public static final int basesp71=0x7f050e5f;

        public static final int basesp710=0x7f050e60;

        public static final int basesp711=0x7f050e61;

        public static final int basesp712=0x7f050e62;

        public static final int basesp713=0x7f050e63;

        public static final int basesp714=0x7f050e64;

        public static final int basesp715=0x7f050e65;

        public static final int basesp716=0x7f050e66;

        public static final int basesp717=0x7f050e67;

        public static final int basesp718=0x7f050e68;

        public static final int basesp719=0x7f050e69;

        public static final int basesp72=0x7f050e6a;

        public static final int basesp720=0x7f050e6b;

        public static final int basesp721=0x7f050e6c;

        public static final int basesp722=0x7f050e6d;

        public static final int basesp723=0x7f050e6e;

        public static final int basesp724=0x7f050e6f;

        public static final int basesp725=0x7f050e70;

        public static final int basesp726=0x7f050e71;

        public static final int basesp727=0x7f050e72;

        public static final int basesp728=0x7f050e73;

        public static final int basesp729=0x7f050e74;

        public static final int basesp73=0x7f050e75;

        public static final int basesp730=0x7f050e76;

        public static final int basesp731=0x7f050e77;

        public static final int basesp732=0x7f050e78;

        public static final int basesp733=0x7f050e79;

        public static final int basesp734=0x7f050e7a;

        public static final int basesp735=0x7f050e7b;

        public static final int basesp736=0x7f050e7c;

        public static final int basesp737=0x7f050e7d;

        public static final int basesp738=0x7f050e7e;

        public static final int basesp739=0x7f050e7f;

    }

}
