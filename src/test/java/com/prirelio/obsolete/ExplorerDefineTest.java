/*
 * Checks explorer_define's listing, delete and setting calls against the camera server held by
 * CameraRule. Each test first writes files under camera.media() with media(), and the server then
 * lists, serves or deletes them. listing() builds the Config.cgi listing URL, parses the XML reply
 * and flattens it to the file names followed by the amount. Calls such as
 * camera.server().setSdCard(false) or setWritesFail(true) change how the server answers for the
 * rest of that test. The NOVATEK constant is the base for the cmd and folder requests, while the
 * other requests are built from OreCameraCommand.getCameraIp().
 */
package com.prirelio.obsolete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirelio.network.OreCameraCommand;
import com.prirelio.testing.CameraRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Listings, deletes and settings through explorer_define, the way the album and settings screens call it. */
@RunWith(RobolectricTestRunner.class)
public class ExplorerDefineTest {

    private static final String NOVATEK = "http://192.168.1.254/";

    /**
     * The rule gives each test camera.server() and camera.media(), the folder whose files the
     * server lists and deletes.
     */
    @Rule
    public final CameraRule camera = new CameraRule();

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own
     * explorer_define.
     */
    private final explorer_define explorer = new explorer_define();

    /** The Ore albums ask for 8 files at a time, newest first, and page on while a page is full. */
    @Test
    public void oreListingComesInPagesNewestFirst() throws Exception {
        // Ten front files of 1 to 10 bytes; %02d gives names ending 000001 to 000010, so name
        // order is also time order.
        for (int i = 1; i <= 10; i++) {
            media(String.format("SD/Normal/F/2024_0101_0000%02d_001.MOV", i), i);
        }
        // A single rear file shows that reardir lists only the R folder and that dir leaves it
        // out.
        media("SD/Normal/R/2024_0101_000001_001.MOV", 1);
        // Page from 0 with count 8, backward: the 8 newest front names, 000010 down to 000003,
        // then the amount 8, which makes 9 entries.
        List<String> first = listing("dir", 0);
        assertEquals(Arrays.asList("/SD/Normal/F/2024_0101_000010_001.MOV", "8"), Arrays.asList(first.get(0), last(first)));
        assertEquals(9, first.size());
        // Page from 8 holds only the two files left, 000002 and 000001, and the amount 2; a page
        // shorter than 8 ends the paging.
        List<String> second = listing("dir", 8);
        assertEquals(Arrays.asList("/SD/Normal/F/2024_0101_000002_001.MOV", "/SD/Normal/F/2024_0101_000001_001.MOV", "2"),
                second);
        assertEquals(Arrays.asList("/SD/Normal/R/2024_0101_000001_001.MOV", "1"), listing("reardir", 0));
        // Without a card the reply still parses as a DCIM document, only with amount 0 and no
        // names.
        camera.server().setSdCard(false);
        assertEquals(Arrays.asList("0"), listing("dir", 0));
    }

    /** FragmentAlbum reads the folder page's rows: name in <b>, then size, then time. */
    @Test
    public void novatekListingShowsEveryFileOfTheFolder() throws Exception {
        // 2048 bytes are shown as 2.00 K and 10 bytes as 10 B; each row starts with the file's
        // link, then the bold name.
        media("DCIM/MOVIE/2024_0101_000001.MP4", 2048);
        media("DCIM/MOVIE/2024_0101_000002.MP4", 10);
        String page = explorer.getInput(NOVATEK + "DCIM/MOVIE");
        assertTrue(page.contains("<tr><td><a href=\"/DCIM/MOVIE/2024_0101_000001.MP4\"><b>2024_0101_000001.MP4</b></a>"
                + "</td><td align=right> 2.00 K<td align=right>"));
        assertTrue(page.contains("<b>2024_0101_000002.MP4</b></a></td><td align=right> 10 B<td align=right>"));
        camera.server().setSdCard(false);
        // getInput2 reads the same folder page; without a card the page holds no file row.
        assertFalse(explorer.getInput2(NOVATEK + "DCIM/MOVIE").contains("<tr><td>"));
    }

    /** DeviceFragment deletes by name (photos by ".JPG"); 0 is done, 1 means the camera refused. */
    @Test
    public void novatekDeleteRemovesEachFile() throws Exception {
        // makoto_delete gets bare file names, not paths; both files go in one call, and it returns
        // 0.
        Path photo = media("DCIM/PHOTO/2024_0101_000001.JPG", 5);
        Path movie = media("DCIM/MOVIE/2024_0101_000001.MP4", 5);
        assertEquals(0, explorer.makoto_delete(new ArrayList<>(Arrays.asList(photo.getFileName().toString(),
                movie.getFileName().toString()))));
        assertFalse(Files.exists(photo) || Files.exists(movie));
        // The movie is already gone, so this second call returns 1.
        assertEquals(1, explorer.makoto_delete(new ArrayList<>(Arrays.asList("2024_0101_000001.MP4"))));
    }

    /** OreDeviceFragment deletes by path on the card; -1 when the camera refuses. */
    @Test
    public void oreDeleteRemovesEachFile() throws Exception {
        Path front = media("SD/Event/F/2024_0101_000001_001.MOV", 5);
        Path rear = media("SD/Event/R/2024_0101_000001_001.MOV", 5);
        ArrayList<String> both = new ArrayList<>(Arrays.asList("/SD/Event/F/2024_0101_000001_001.MOV",
                "/SD/Event/R/2024_0101_000001_001.MOV"));
        // ore_delete takes full card paths, front and rear in one call.
        assertEquals(0, explorer.ore_delete(both));
        assertFalse(Files.exists(front) || Files.exists(rear));
        // The same paths no longer exist, so the repeat call returns -1.
        assertEquals(-1, explorer.ore_delete(both));
    }

    /** The Novatek setting screen sends cmd&par, reads the 3014 list and the firmware (getInput). */
    @Test
    public void novatekSettingIsWrittenAndReadBack() {
        // The 3014 reply is the list of codes with their Status values, which getTheStateValue
        // searches.
        String list = NOVATEK + "?custom=1&cmd=3014";
        // Code 2003 starts at 1; after sendCmd with par=2 returns true, the list shows 2.
        assertEquals(1, explorer.getTheStateValue(list, "2003", "Status"));
        assertTrue(explorer.sendCmd(NOVATEK + "?custom=1&cmd=2003&par=2", "2003"));
        assertEquals(2, explorer.getTheStateValue(list, "2003", "Status"));
        // A code absent from the list reads as 255.
        assertEquals(255, explorer.getTheStateValue(list, "1234", "Status"));
        // The cmd=3012 reply is checked only for a firmware string beginning with V.
        assertTrue(explorer.getInput(NOVATEK + "?custom=1&cmd=3012").contains("<String>V"));
    }

    /** OreSetting sends action=set and wants "OK"; with failing writes it gets nothing. */
    @Test
    public void oreSettingIsWrittenUnlessWritesFail() {
        // The value is appended per call; the menu URL returns every setting as a line of the form
        // Camera.Menu.Name=value.
        String volume = "http://" + OreCameraCommand.getCameraIp() + "/cgi-bin/Config.cgi?action=set&property=Volume&value=";
        String menu = OreCameraCommand.commandGetMenuSettingsValuesUrl().toString();
        assertTrue(explorer.getInput(volume + "1").contains("OK"));
        assertTrue(explorer.getInput(menu).contains("Camera.Menu.Volume=1\n"));
        // With writes failing, getInput returns null, and the menu still shows Volume=1, so the
        // failed set changed nothing.
        camera.server().setWritesFail(true);
        assertNull(explorer.getInput(volume + "9"));
        assertTrue(explorer.getInput(menu).contains("Camera.Menu.Volume=1\n"));
    }

    /**
     * Writes size zero bytes at path under the media folder, making the parent folders first, and
     * returns the file.
     */
    private Path media(String path, int size) throws Exception {
        Path file = camera.media().resolve(path);
        Files.createDirectories(file.getParent());
        return Files.write(file, new byte[size]);
    }

    /** The file names of one page of the DCIM folder, then its amount, as the albums parse it. */
    private List<String> listing(String action, int from) throws Exception {
        // format=mov, count=8 and backward=1 as the albums send them; from is the index of the
        // page's first file.
        String query = "action=" + action + "&property=DCIM&format=mov&count=8&from=" + from + "&backward=1";
        // The multi-argument URI constructor quotes whatever the query needs quoted; port -1
        // leaves the port out of the URL.
        String url = new URI("http", null, OreCameraCommand.getCameraIp(), -1, "/cgi-bin/Config.cgi", query, null)
                .toURL().toString();
        String xml = explorer.getInput(url);
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        // Every reply, with or without a card, must have DCIM as its root.
        assertEquals("DCIM", root.getNodeName());
        List<String> names = new ArrayList<>();
        NodeList files = root.getElementsByTagName("name");
        for (int i = 0; i < files.getLength(); i++) {
            names.add(files.item(i).getTextContent());
        }
        // The amount goes last, where last() reads it back.
        names.add(root.getElementsByTagName("amount").item(0).getTextContent());
        return names;
    }

    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }
}
