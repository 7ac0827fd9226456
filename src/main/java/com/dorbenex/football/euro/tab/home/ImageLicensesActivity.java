/*
 * Shows a static screen of image credits and licence notes, with links the user can tap. onCreate
 * inflates the layout, puts a title and an up arrow on the action bar, then fills a fixed set of
 * TextViews. Most entries are built by generateHtmlEntry into styled HTML, and each TextView that
 * holds anchors gets a LinkMovementMethod so its links respond to taps. The other lifecycle
 * overrides only log when DEBUG is set and then pass control to the superclass. Pressing the up
 * arrow reaches onOptionsItemSelected, which navigates to the parent activity.
 */
package com.dorbenex.football.euro.tab.home;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dorbenex.football.euro.R;

/**
 * Silences deprecation warnings for the whole class, covering calls such as the one-argument
 * Html.fromHtml, which later Android releases mark as deprecated.
 */
@SuppressWarnings("deprecation")
public class ImageLicensesActivity extends SherlockActivity {

    /**
     * A compile-time constant, so when it is false the compiler can drop every guarded Log.d call;
     * while it is true, each lifecycle step below writes a debug line.
     */
    private static final boolean DEBUG = true;

    /**
     * Log tag shared by every Log.d call in this class, so all of its lifecycle lines can be
     * filtered together in logcat.
     */
    public static final String TAG = "DisclaimerImageLicences";

    /**
     * The superclass must run first, and setContentView must come before any findViewById call.
     * Otherwise the lookups return null and the first setText throws a NullPointerException.
     */
    @Override // We override the onCreate method which is called when the activity is loaded for the first time
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (DEBUG)
            Log.d(TAG, "onCreate()");

        // The layout must contain every view id looked up below; a missing id yields null and a
        // crash at that view's setText call.
        setContentView(R.layout.disclaimer_image_licences);

        // ActionBarSherlock's support action bar, which the class gets from SherlockActivity so
        // the bar works through one API on every Android version the app targets.
        ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(R.string.disclaimer_image_licenses_title);
		// Shows the up arrow; tapping it sends android.R.id.home to onOptionsItemSelected, which
		// is the only item that method handles itself.
		actionBar.setDisplayHomeAsUpEnabled(true);

        // ---
        TextView license1TV = (TextView) findViewById(R.id.license1TV);

        // Put link on textview text
        license1TV.setText(Html.fromHtml("Map of Brazil created based on <a href=\"http://en.wikipedia.org/wiki/File:Brazil_location_map.svg\">\"Brazil location map\"</a> by <a href=\"http://commons.wikimedia.org/wiki/User:ExampleMapper\">ExampleMapper</a> licenced under the <a href=\"http://creativecommons.org/licenses/by-sa/3.0/deed.en\">Creative Commons Attribution-Share Alike 3.0 Unported</a> licence."));

        // Enable clickable links
        license1TV.setMovementMethod(LinkMovementMethod.getInstance());

        // Source
        TextView source1TV = (TextView) findViewById(R.id.source1TV);
        // Plain text rather than HTML; the link is found by Linkify on the next line instead of
        // being written as an anchor.
        source1TV.setText("Source: http://en.wikipedia.org/wiki/File:Brazil_location_map.svg");
        // Linkify wraps each web URL it detects in a clickable span and attaches a link movement
        // method when the view has none, so this view needs no explicit setMovementMethod call.
        Linkify.addLinks(source1TV, Linkify.WEB_URLS);

        // ---
        TextView license2TV = (TextView) findViewById(R.id.license2TV);

        // The anchor becomes a URLSpan when Html.fromHtml parses it, but the span is only styled
        // until the next line sets a movement method.
        license2TV.setText(Html.fromHtml("All images of stadiums are lincenced under <a href=\"http://creativecommons.org/licenses/by/3.0/br/deed.en\">Creative Commons Attribution 3.0 Brazil</a> licence."));
        // Without LinkMovementMethod, taps on the span do nothing; the same call follows every
        // setText below that holds an anchor.
        license2TV.setMovementMethod(LinkMovementMethod.getInstance());

        // ---
        // link1_1TV
        TextView link1_1TV = (TextView) findViewById(R.id.link1_1TV);
        // Each stadium gets two entries, _1 and _2, that share a title and credit line and differ
        // only in the image URL. The three strings are joined into HTML without escaping, so a
        // literal less-than sign or ampersand in a title or author would be read as markup.
        link1_1TV.setText(generateHtmlEntry("Belo Horizonte - Mineir\u0102\u0141o - Novembro de 2013",
                "Portal da Copa/ME/Ana Lima/Novembro de 2013",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/belohorizonte_aerea_arenamineirao-02_2.jpg?itok=OxDVD_T_"));
        // Each view needs its own movement method; the instance is a shared singleton, so
        // repeating the call costs nothing.
        link1_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        // link1_2TV
        TextView link1_2TV = (TextView) findViewById(R.id.link1_2TV);
        link1_2TV.setText(generateHtmlEntry("Belo Horizonte - Mineir\u0102\u0141o - Novembro de 2013",
                "Portal da Copa/ME/Ana Lima/Novembro de 2013",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/belohorizonte_aerea_arenamineirao-03_1.jpg?itok=ZPJ3li3t"));
        link1_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        // link2_1TV
        TextView link2_1TV = (TextView) findViewById(R.id.link2_1TV);
        // Escape sequences in titles and credits are passed to generateHtmlEntry exactly as
        // written; the method does not change the text, it only wraps it in tags.
        link2_1TV.setText(generateHtmlEntry("Bras\u0102\u00adlia - Man\u0102\u00a9 Garrincha - Novembro de 2013",
                "Portal da Copa/ME/Novembro de 2013/Bruno Costa",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/brasilia_aerea_arenaestadionacional-5802.jpg?itok=MLsEMiEI"));
        link2_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        // link2_2TV
        TextView link2_2TV = (TextView) findViewById(R.id.link2_2TV);
        link2_2TV.setText(generateHtmlEntry("Bras\u0102\u00adlia - Man\u0102\u00a9 Garrincha - Novembro de 2013",
                "Portal da Copa/ME/Novembro de 2013/Bruno Costa",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/brasilia_aerea_arenaestadionacional-5783.jpg?itok=AUE3wHKR"));
        link2_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        // link3_1TV
        TextView link3_1TV = (TextView) findViewById(R.id.link3_1TV);
        link3_1TV.setText(generateHtmlEntry("Cuiab\u0102\u02c7 - Arena Pantanal - Mar\u0102\u00a7o de 2014",
                "ME/Portal da Copa/Mar\u0102\u00a7o de 2014/Paulo Nunes",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/cuiaba_aerea_arenapantanal1403_9315.jpg?itok=0m4mA-lf"));
        link3_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link3_2TV
        TextView link3_2TV = (TextView) findViewById(R.id.link3_2TV);
        link3_2TV.setText(generateHtmlEntry("Cuiab\u0102\u02c7 - Arena Pantanal - Mar\u0102\u00a7o de 2014",
                "ME/Portal da Copa/Mar\u0102\u00a7o de 2014/Paulo Nunes",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/cuiaba_aerea_arenapantanal1403_9304.jpg?itok=eXetgqpS"));
        link3_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link4_1TV
        TextView link4_1TV = (TextView) findViewById(R.id.link4_1TV);
        link4_1TV.setText(generateHtmlEntry("Curitiba - Arena da Baixada - Mar\u0102\u00a7o de 2014",
                "ME/Portal da Copa/Mar\u0102\u00a7o de 2014/Rafael",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/curitiba_aerea_arenabaixada-10.jpg?itok=qCmRs5Ju"));
        link4_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link4_2TV
        TextView link4_2TV = (TextView) findViewById(R.id.link4_2TV);
        // The author string here differs in spacing from link4_1TV's; the spacing goes into the
        // HTML as written.
        link4_2TV.setText(generateHtmlEntry("Curitiba - Arena da Baixada - Mar\u0102\u00a7o de 2014",
                "ME/ Portal da Copa/ Mar\u0102\u00a7o de 2014/ Rafael",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/curitiba_aerea_arenabaixada-6.jpg?itok=Z0_IpYxg"));
        link4_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link5_1TV
        TextView link5_1TV = (TextView) findViewById(R.id.link5_1TV);
        link5_1TV.setText(generateHtmlEntry("Fortaleza - Castel\u0102\u0141o - Novembro de 2013",
                "ME/Portal da Copa/Novembro de 2013",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/fortaleza_aerea_arenacastelao-2100.jpg?itok=KH2LhRDe"));
        link5_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link5_2TV
        TextView link5_2TV = (TextView) findViewById(R.id.link5_2TV);
        link5_2TV.setText(generateHtmlEntry("Fortaleza - Castel\u0102\u0141o - Novembro de 2013",
                "ME/Portal da Copa/Novembro de 2013",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/fortaleza_aerea_arenacastelao-2067.jpg?itok=o4DaoFtg"));
        link5_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link6_1TV
        TextView link6_1TV = (TextView) findViewById(R.id.link6_1TV);
        // Entries follow one pattern: look up the view by id, set the HTML built by
        // generateHtmlEntry, and enable link taps. Adding an image means adding a view id to the
        // layout and repeating all three steps.
        link6_1TV.setText(generateHtmlEntry("Manaus - Amazonia Arena - Aerial view - February 2014",
                "Portal da Copa/Fevereiro 2014",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/arenaamazonia_fev2014-9_0.jpg?itok=-3XbPK0t"));
        link6_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link6_2TV
        TextView link6_2TV = (TextView) findViewById(R.id.link6_2TV);
        link6_2TV.setText(generateHtmlEntry("Manaus - Amazonia Arena - Aerial view - February 2014",
                "Portal da Copa/Fevereiro 2014",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/arenaamazonia_fev2014-21.jpg?itok=Ja3QZ_qH"));
        link6_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link7_1TV
        TextView link7_1TV = (TextView) findViewById(R.id.link7_1TV);
        link7_1TV.setText(generateHtmlEntry("Natal - Arena das Dunas - Mar\u0102\u00a7o de 2014",
                "ME/ Portal da Copa/Mar\u0102\u00a7o de 2014/Davi Rocha",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/natal_aerea_arenadasdunas-1140.jpg?itok=232pEg03"));
        link7_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link7_2TV
        TextView link7_2TV = (TextView) findViewById(R.id.link7_2TV);
        link7_2TV.setText(generateHtmlEntry("Natal - Arena das Dunas - Mar\u0102\u00a7o de 2014",
                "ME/ Portal da Copa/Mar\u0102\u00a7o de 2014/Davi Rocha",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/natal_aerea_arenadasdunas-1127.jpg?itok=mVMc_Ey6"));
        link7_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link8_1TV
        TextView link8_1TV = (TextView) findViewById(R.id.link8_1TV);
        // A leading space in the author argument lands directly after the "Author:" label and its
        // own space in the HTML that generateHtmlEntry builds.
        link8_1TV.setText(generateHtmlEntry("Porto Alegre - Est\u0102\u02c7dio Beira-Rio - Janeiro de 2014",
                " ME/Portal da Copa/Janeiro de 2014",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/portoalegre_aerea_arenabeirario-17_0.jpg?itok=-_8bFcmT"));
        link8_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link8_2TV
        TextView link8_2TV = (TextView) findViewById(R.id.link8_2TV);
        link8_2TV.setText(generateHtmlEntry("Porto Alegre - Est\u0102\u02c7dio Beira-Rio - Janeiro de 2014",
                " ME/Portal da Copa/Janeiro de 2014",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/portoalegre_aerea_arenabeirario-2_0.jpg?itok=BRpxDWhK"));
        link8_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link9_1TV
        TextView link9_1TV = (TextView) findViewById(R.id.link9_1TV);
        link9_1TV.setText(generateHtmlEntry("Recife - Arena Pernambuco - Novembro de 2013",
                "ME/Portal da Copa/Novembro de 2013",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/recife_aerea_arenapernambuco-3563.jpg?itok=etMwQUVr"));
        link9_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link9_2TV
        TextView link9_2TV = (TextView) findViewById(R.id.link9_2TV);
        link9_2TV.setText(generateHtmlEntry("Recife - Arena Pernambuco - Novembro de 2013",
                "ME/Portal da Copa/Novembro de 2013",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/recife_aerea_arenapernambuco-3579.jpg?itok=6kgQWhEY"));
        link9_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link10_1TV
        TextView link10_1TV = (TextView) findViewById(R.id.link10_1TV);
        link10_1TV.setText(generateHtmlEntry("Rio de Janeiro - Maracan\u0102\u0141 - Novembro de 2013",
                "ME/Portal da Copa/Novembro de 2013",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/riodejaneiro_aerea_arenamaracana-139396.jpg?itok=aO5ApEVD"));
        link10_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link10_2TV
        TextView link10_2TV = (TextView) findViewById(R.id.link10_2TV);
        link10_2TV.setText(generateHtmlEntry("Rio de Janeiro - Maracan\u0102\u0141 - Novembro de 2013",
                "ME/Portal da Copa/Novembro de 2013",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/riodejaneiro_aerea_arenamaracana-139380.jpg?itok=QQWvM8kY"));
        link10_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link11_1TV
        TextView link11_1TV = (TextView) findViewById(R.id.link11_1TV);
        // Entry pairs run in a fixed order, link1 through link12, matching the view ids in the
        // layout rather than any order computed at run time.
        link11_1TV.setText(generateHtmlEntry("Salvador - Arena Fonte Nova - Novembro de 2013",
                "ME/ Portal da Copa/ Novembro de 2013",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/salvador_aerea_arenafontenova-0726.jpg?itok=1g-ua7bg"));
        link11_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link11_2TV
        TextView link11_2TV = (TextView) findViewById(R.id.link11_2TV);
        link11_2TV.setText(generateHtmlEntry("Salvador - Arena Fonte Nova - Novembro de 2013",
                "ME/ Portal da Copa/ Novembro de 2013 ",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/salvador_aerea_arenafontenova-0741.jpg?itok=ZyNWKd3_"));
        link11_2TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link12_1TV
        TextView link12_1TV = (TextView) findViewById(R.id.link12_1TV);
        link12_1TV.setText(generateHtmlEntry("S\u0102\u0141o Paulo - Arena Corinthians - Fevereiro de 2014",
                "Portal da Copa/ME/Fevereiro de 2014/Tiago",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/saopaulo_aerea_arenaitaquera-0111.jpg?itok=rdw24XZY"));
        link12_1TV.setMovementMethod(LinkMovementMethod.getInstance());

        //link12_2TV
        TextView link12_2TV = (TextView) findViewById(R.id.link12_2TV);
        link12_2TV.setText(generateHtmlEntry("S\u0102\u0141o Paulo - Arena Corinthians - Fevereiro de 2014",
                "Portal da Copa/ME/Fevereiro de 2014/Tiago",
                "http://www.copa2014.gov.br/sites/default/files/styles/galeria_de_imagem_600_400/public/galeria/saopaulo_aerea_arenaitaquera-0149.jpg?itok=RYw_uvQq"));
        // Last of the twelve pairs, making 24 entry views in total, next to the two licence views
        // and the one source view.
        link12_2TV.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds one three-line credit block: a bold label and value for title, then for author, then
     * for source, separated by br tags. The source URL serves as both the href and the visible
     * link text. For example, title T, author A and URL U give a bold "Title:" label followed by
     * T, a line break, a bold "Author:" label followed by A, a line break, and a bold "Source:"
     * label followed by a link to U that shows U itself. The result is a Spanned, so setText keeps
     * the bold and link spans.
     */
    private Spanned generateHtmlEntry(String title, String author, String source) {
        return Html.fromHtml("<b>Title:</b> " + title + "<br />"
                + "<b>Author:</b> " + author + "<br />"
                + "<b>Source:</b> <a href=\"" + source + "\">" + source + "</a>");
    }

    /**
     * Logs first and then calls the superclass; the super call is required, because Activity
     * throws SuperNotCalledException when a lifecycle override skips it.
     */
    @Override // We override the onStart method which is called when the activity transitions from hidden to visible
    protected void onStart() {

        if (DEBUG)
            Log.d(TAG, "onStart()");

        super.onStart();
    }

    /**
     * Runs when the activity comes to the foreground; besides the debug line, this screen does no
     * work here.
     */
    @Override
    protected void onResume() {

        if (DEBUG)
            Log.d(TAG, "onResume()");

        super.onResume();
    }

    /**
     * Runs when the screen loses the foreground; nothing needs saving, because every text is
     * rebuilt in onCreate.
     */
    @Override
    protected void onPause() {

        if (DEBUG)
            Log.d(TAG, "onPause()");

        super.onPause();
    }

    /**
     * Runs once the screen is no longer visible; only logs and then delegates.
     */
    @Override
    protected void onStop() {

        if (DEBUG)
            Log.d(TAG, "onStop()");

        super.onStop();
    }

    /**
     * Last lifecycle call; the activity holds no resources of its own to release here.
     */
    @Override
    protected void onDestroy() {

        if (DEBUG)
            Log.d(TAG, "onDestroy()");

        super.onDestroy();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////        MENU FUNCTIONS    ////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the up arrow is handled here; every other id falls through to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:

                // Builds an intent for the parent activity declared in the manifest and navigates
                // up within the current task. If no parent is declared, NavUtils throws
                // IllegalArgumentException.
                NavUtils.navigateUpFromSameTask(this);
                // Returning true marks the event as consumed, so no other handler acts on the up
                // press.
                return true;
        }

        // Gives the superclass a chance to handle any item this switch does not match.
        return super.onOptionsItemSelected(item);
    }
}
