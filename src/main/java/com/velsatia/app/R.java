package com.velsatia.app;

public final class R {

    private R() {}

    public static final class color {
        private color() {}

        public static int switch_thumb = 0x7f060309;
        public static int switch_track = 0x7f060310;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_background = 0x7f0800b9;
        public static int ic_launcher_foreground = 0x7f0800ba;
        public static int fondo_tarjeta          = 0x7f0800a1;
        public static int fondo_conversacion     = 0x7f0800a0;
        public static int fondo_amanecer         = 0x7f08009d;
        public static int fondo_campo            = 0x7f08009e;
        public static int fondo_chip             = 0x7f08009f;
        public static int burbuja_apolo          = 0x7f080081;
        public static int burbuja_vos            = 0x7f080082;
        public static int linea_dorada           = 0x7f0800c8;

        public static int ic_chat        = 0x7f0800b1;
        public static int ic_ojo         = 0x7f0800c4;
        public static int ic_notas       = 0x7f0800c2;
        public static int ic_historial   = 0x7f0800b7;
        public static int ic_calendario  = 0x7f0800aa;
        public static int ic_alarma      = 0x7f0800a5;
        public static int ic_buscar      = 0x7f0800a9;
        public static int ic_correo      = 0x7f0800b4;
        public static int ic_apps        = 0x7f0800a6;
        public static int ic_estudiar    = 0x7f0800b6;
        public static int ic_ajustes     = 0x7f0800a4;
        public static int ic_tienda      = 0x7f0800c6;
        public static int ic_enviar      = 0x7f0800b5;
        public static int ic_atras       = 0x7f0800a8;
        public static int ic_nuevo       = 0x7f0800c3;
    }

    public static final class id {
        private id() {}

        public static int raiz     = 0x7f09017f;
        public static int escena   = 0x7f0900c1;
        public static int cuerpo   = 0x7f09008c;

        public static int logo  = 0x7f090106;
        public static int titulo = 0x7f0901ea;
        public static int sub   = 0x7f0901c3;

        public static int btnAjustes   = 0x7f09005a;

        public static int scrollChat = 0x7f090191;
        public static int contenido  = 0x7f090084;
        public static int txtSaludo  = 0x7f090201;
        public static int txtSub     = 0x7f090202;
        public static int editMensaje = 0x7f0900b4;
        public static int btnEnviar  = 0x7f090061;

        public static int panelVer  = 0x7f09016d;
        public static int btnElegirImagen = 0x7f090060;
        public static int btnAnalizar = 0x7f09005b;
        public static int imgVer    = 0x7f0900ee;
        public static int editPreguntaVer = 0x7f0900b6;
        public static int txtVer    = 0x7f090203;

        public static int btnQuiz = 0x7f090069;
        public static int btnEscucharEst = 0x7f090062;
        public static int editTexto = 0x7f0900b7;
        public static int btnRedactar = 0x7f09006a;
        public static int btnResumen = 0x7f09006b;
        public static int btnExplicar = 0x7f090064;
        public static int editEstudiar = 0x7f0900b0;
        public static int txtEstudiar = 0x7f0901ff;

        public static int panelHistorial = 0x7f090168;
        public static int txtAgenda      = 0x7f0901fa;
        public static int contenedorAreas = 0x7f090083;

        public static int btnEscucharInv = 0x7f090063;
        public static int editInvestigar = 0x7f0900b3;
        public static int txtInvestigar  = 0x7f090200;
        public static int btnInvestigar  = 0x7f090067;
        public static int btnWhats       = 0x7f09006c;
        public static int editDestino    = 0x7f0900af;
        public static int btnCorreo      = 0x7f09005d;
        public static int btnNuevoChat   = 0x7f090068;

        public static int btnAtras         = 0x7f09005c;
        public static int btnCrearEvento   = 0x7f09005e;
        public static int btnElegirHora    = 0x7f09005f;
        public static int btnGuardarNota   = 0x7f090065;
        public static int btnHoy           = 0x7f090066;
        public static int cabecera         = 0x7f09006e;
        public static int editApps         = 0x7f0900ae;
        public static int editEvento       = 0x7f0900b1;
        public static int editIdea         = 0x7f0900b2;
        public static int editNota         = 0x7f0900b5;
        public static int icono            = 0x7f0900e9;
        public static int listaApps        = 0x7f090102;
        public static int listaChats       = 0x7f090103;
        public static int listaMensajes    = 0x7f090104;
        public static int listaNotas       = 0x7f090105;
        public static int panelAlarmas     = 0x7f090163;
        public static int panelApps        = 0x7f090164;
        public static int panelCalendario  = 0x7f090165;
        public static int panelChat        = 0x7f090166;
        public static int panelEstudiar    = 0x7f090167;
        public static int panelInicio      = 0x7f090169;
        public static int panelInvestigar  = 0x7f09016a;
        public static int panelMensajes    = 0x7f09016b;
        public static int panelNotas       = 0x7f09016c;
        public static int reloj            = 0x7f090182;
        public static int solChat          = 0x7f0901ae;
        public static int solInicio        = 0x7f0901af;
        public static int switchActivo     = 0x7f0901c6;
        public static int switchDespertar  = 0x7f0901c7;
        public static int txtAlarmaInfo    = 0x7f0901fb;
        public static int txtDespertarInfo = 0x7f0901fc;
        public static int txtEstadoChat    = 0x7f0901fd;
        public static int txtEstadoInicio  = 0x7f0901fe;
    }

    public static final class layout {
        private layout() {}
        public static int activity_main   = 0x7f0c001c;
        public static int tarjeta_area    = 0x7f0c006d;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher       = 0x7f0e0000;
        public static int ic_launcher_round = 0x7f0e0001;
    }

    public static final class style {
        private style() {}
        public static int Theme_Apolo = 0x7f11020b;
    }
}
