-- A nodal officer (userid, user name) registers a person: personname, fathername, husbandname,
-- gender, age, contactno, nationality, occupation, typeofcontact, identitycode, identityno, the
-- photographs photo_proof_img and identity_img (base64), villcode. The person is placed in the
-- officer's own state, district and sub-district (statecode, distcode, mandalcode, role_id, lat,
-- lng, imei are not kept) and starts as Suspected. message: "success"; "failure" when userid is
-- no registered nodal officer or the name is empty.
SET @m = CASE WHEN EXISTS (SELECT 1 FROM officer WHERE user_name = :userid AND role_id = 5 AND registered)
                   AND COALESCE(:personname, '') <> '' THEN 'success' ELSE 'failure' END;
INSERT INTO person (officer_id, state_code, dist_code, mandal_code, village_code, personname, fathername, husbandname,
       gender, age, contactno, nationality, occupation, typeofcontact, identitycode, identityno, photo_proof_img, identity_img)
SELECT o.id, o.state_code, o.dist_code, o.mandal_code, :villcode, :personname, :fathername, :husbandname,
       :gender, :age, :contactno, :nationality, :occupation, :typeofcontact, :identitycode, :identityno, :photo_proof_img, :identity_img
  FROM officer o WHERE o.user_name = :userid AND @m = 'success';
SELECT @m AS message;
